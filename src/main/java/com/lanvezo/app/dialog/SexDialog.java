/*
 * Dialog with three choices that reports one integer to SexSelectListener and then closes. The
 * dialog itself is the click listener for all three views, and onClick maps the clicked view to
 * its code by identity.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

public class SexDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Called without a null check in onClick, so callers must pass a listener.
     */
    private SexSelectListener listener;
    private TextView maleView;
    private TextView femaleView;
    private TextView unspecifiedView;

    public interface SexSelectListener {
        void onSexSelected(int i);
    }

    public SexDialog(Context context, SexSelectListener listener) {
        super(context, R.style.USER_TRANSDIALOG);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Runs from onCreate after setContentView, because findViewById needs the inflated layout.
     */
    private void bindViews() {
        this.unspecifiedView = (TextView) findViewById(R.id.sex0);
        this.unspecifiedView.setOnClickListener(this);
        this.maleView = (TextView) findViewById(R.id.sex1);
        this.maleView.setOnClickListener(this);
        this.femaleView = (TextView) findViewById(R.id.sex2);
        this.femaleView.setOnClickListener(this);
    }

    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/SexDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        // Codes follow the view ids: sex0 gives 0, sex1 gives 1, sex2 gives 2. A click on any
        // other view does nothing and leaves the dialog open.
        if (v == this.unspecifiedView) {
            this.listener.onSexSelected(0);
            dismiss();
        } else if (v == this.maleView) {
            this.listener.onSexSelected(1);
            dismiss();
        } else if (v == this.femaleView) {
            this.listener.onSexSelected(2);
            dismiss();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sex_dialog);
        bindViews();
    }
}
