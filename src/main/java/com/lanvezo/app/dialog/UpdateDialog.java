/*
 * Upgrade prompt built from an Upgrade result. onCreate binds the views and fills them. With no
 * upgrade data it shows only the DeviceInfo version and a title or error; otherwise it lists the
 * release notes and picks a forced or optional handler for the ok button. show decides whether the
 * dialog appears at all. The forced handler later keeps the dialog open and drives the progress
 * bar through updateProgress.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.activity.AboutActivity;
import com.lanvezo.app.bean.Upgrade;
import com.lanvezo.app.bean.UpgradeData;
import com.lanvezo.app.upgrade.DeviceInfo;
import com.lanvezo.app.util.DisplayUtil;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.view.CustomProgressBar;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-private, as is progressLayout, so ForceUpdateClickListener can swap the buttons for
     * the progress bar.
     */
    LinearLayout buttonsLayout;
    private Button cancelButton;
    private LinearLayout cancelLayout;
    Context context;
    private LinearLayout contentLayout;
    private ScrollView contentScrollView;
    /**
     * True when opened from AboutActivity; it lets show display the dialog even when there is
     * nothing to prompt for.
     */
    private boolean fromAbout = false;
    /**
     * May be null; every caller in this class and in both update handlers checks it first.
     */
    UpdateListener listener;
    private Button okButton;
    private LinearLayout okLayout;
    private CustomProgressBar progressBar;
    RelativeLayout progressLayout;
    private Upgrade upgrade;
    private TextView versionNameView;
    private TextView titleView;

    public interface UpdateListener {
        void onCancel();

        void onConfirm();
    }

    public UpdateDialog(Context context, Upgrade upgrade, UpdateListener listener) {
        super(context, R.style.USER_TRANSDIALOG);
        this.listener = listener;
        this.upgrade = upgrade;
        this.context = context;
        if (context instanceof AboutActivity) {
            this.fromAbout = true;
        }
    }

    private void bindViews() {
        this.titleView = (TextView) findViewById(R.id.textview_update_title);
        this.versionNameView = (TextView) findViewById(R.id.textview_latest_version_name);
        this.contentScrollView = (ScrollView) findViewById(R.id.scrollview_update_content);
        this.contentLayout = (LinearLayout) findViewById(R.id.layout_update_content);
        this.progressLayout = (RelativeLayout) findViewById(R.id.layout_progress_bar);
        this.progressBar = (CustomProgressBar) findViewById(R.id.progress_bar);
        this.buttonsLayout = (LinearLayout) findViewById(R.id.layout_btns);
        this.okLayout = (LinearLayout) findViewById(R.id.layout_ok);
        this.cancelLayout = (LinearLayout) findViewById(R.id.layout_cancel);
        this.cancelButton = (Button) findViewById(R.id.btn_cancel);
        this.okButton = (Button) findViewById(R.id.btn_ok);
    }

    /**
     * Called once a second by DownloadProgressTask. It queries DownloadManager for this id and
     * sets max and progress from the byte counts.
     */
    final void updateProgress(long downloadId) {
        DownloadManager dm = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm != null) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(new long[]{downloadId});
            Cursor c = dm.query(query);
            // Both counts start at "0", so when the cursor has no row for the id the bar is set to
            // 0 of 0.
            String bytesDownLoaded = "0";
            String totalBytes = "0";
            if (c.moveToNext()) {
                bytesDownLoaded = c.getString(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                totalBytes = c.getString(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            }
            c.close();
            // Example: 1500000 of 3000000 bytes sets max 3000000 and progress 1500000.
            this.progressBar.setMax(Integer.valueOf(totalBytes));
            this.progressBar.setProgress(Integer.valueOf(bytesDownLoaded).intValue());
        }
    }

    /**
     * Starts from a neutral layout: notes hidden, progress hidden, only the ok button visible, and
     * both buttons routed to onClick. The branches below override what they need.
     */
    private void bindData() {
        this.contentScrollView.setVisibility(View.GONE);
        this.progressLayout.setVisibility(View.GONE);
        this.buttonsLayout.setVisibility(View.VISIBLE);
        this.cancelLayout.setVisibility(View.GONE);
        this.okLayout.setVisibility(View.VISIBLE);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // No upgrade data: show the DeviceInfo version, use the upgrade's error as the title when
        // it has one, and relabel ok. Ok still goes to onClick, which dismisses and calls
        // onConfirm.
        if (this.upgrade == null || this.upgrade.getData() == null) {
            this.versionNameView.setVisibility(View.VISIBLE);
            String name = String.format(this.context.getResources().getString(R.string.update_latest_version_name), new Object[]{DeviceInfo.getVersion()});
            this.versionNameView.setText(name);
            String title = this.context.getResources().getString(R.string.update_latest_version);
            if (!(this.upgrade == null || StringUtil.isEmpty(this.upgrade.getError()))) {
                title = this.upgrade.getError();
            }
            this.titleView.setText(title);
            this.okButton.setText(this.context.getResources().getString(R.string.update_ok2));
            return;
        }
        this.contentScrollView.setVisibility(View.VISIBLE);
        // A null info array counts as zero notes.
        int contentLength = this.upgrade.getData().getInfo() == null ? 0 : this.upgrade.getData().getInfo().length;
        for (int i = 0; this.upgrade.getData().getInfo() != null && i < contentLength; i++) {
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.cell_update_content, null);
            ((TextView) contentView.findViewById(R.id.textContent)).setText(this.upgrade.getData().getInfo()[i]);
            this.contentLayout.addView(contentView);
        }
        // Example: five notes give a fixed 200dp scroll height; three or fewer keep the layout's
        // own height.
        if (contentLength > 3) {
            this.contentScrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(this.context, 200)));
        }
        String versionName = this.context.getResources().getString(R.string.update_latest_version_name, new Object[]{this.upgrade.getData().getLastestVersion()});
        this.versionNameView.setText(versionName);
        String apkUrl = this.upgrade.getData().getSrc();
        // forceUpgrade 1 hides cancel and uses ForceUpdateClickListener, which can keep the dialog
        // open for progress. Any other value shows cancel and uses OptionalUpdateClickListener,
        // which downloads after closing.
        if (this.upgrade.getData().getForceUpgrade() == 1) {
            this.cancelLayout.setVisibility(View.GONE);
            this.okButton.setOnClickListener(new ForceUpdateClickListener(this, apkUrl));
            return;
        }
        this.cancelLayout.setVisibility(View.VISIBLE);
        this.okButton.setOnClickListener(new OptionalUpdateClickListener(this, apkUrl));
    }


    /**
     * Reached for cancel, and for ok only when there is no upgrade data; other views are ignored.
     */
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/UpdateDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        if (v == this.cancelButton) {
            dismiss();
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } else if (v == this.okButton) {
            dismiss();
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.update_dialog);
        // bindViews must run before bindData, which dereferences the bound views.
        bindViews();
        bindData();
    }

    public void show() {
        // Without upgrade data the dialog appears only from the About screen, where it shows the
        // installed version.
        if (this.upgrade == null || this.upgrade.getData() == null) {
            if (this.fromAbout) {
                super.show();
            }
            return;
        }
        UpgradeData upgrade = this.upgrade.getData();
        // A forced upgrade always shows and cannot be cancelled; each case that displays the
        // dialog records the hint time through DeviceInfo.
        if (upgrade.getForceUpgrade() == 1) {
            setCancelable(false);
            DeviceInfo.recordHintTime();
            super.show();
        } else if (this.fromAbout) {
            setCancelable(true);
            DeviceInfo.recordHintTime();
            super.show();
        } else if (upgrade.getHint() == 1 && DeviceInfo.isHintDue(upgrade.getHintPeriod())) {
            setCancelable(true);
            DeviceInfo.recordHintTime();
            super.show();
        }
    }
}
