/*
 * Wires the top bar's click handlers in onContentChanged, so they attach after each
 * setContentView. Screens whose layout lacks top_bar_more skip all of it, and each new content
 * builds a fresh popup.
 */
package com.lanvezo.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanvezo.app.R;

/**
 * Base of the screens with the top bar (layout top_bar): scan, search, history, downloads and
 * the "more" popup with its scan item get their listeners once the content is set.
 */
public class BaseActivity extends FragmentActivity {
    public Context mContext;
    PopupWindow popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set for anything super.onCreate calls
        // back into.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View more = findViewById(R.id.top_bar_more);
        // A layout that has top_bar_more must also have top_bar_scan, top_bar_history,
        // top_bar_search and top_bar_download, since those lookups are not null-checked.
        if (more == null) {
            return;
        }
        View content = getLayoutInflater().inflate(R.layout.top_bar_popup, null);
        // Measures the popup content at its natural size before it is ever shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.popup_scan).setOnClickListener(new PopupScanClickListener(this, popup));
        findViewById(R.id.top_bar_scan).setOnClickListener(new TopBarScanClickListener(this));
        more.setOnClickListener(new PopupAnchorClickListener(this, popup, more));
        findViewById(R.id.top_bar_history).setOnClickListener(new OpenHistoryListener(this));
        findViewById(R.id.top_bar_search).setOnClickListener(new OpenSearchListener(this));
        findViewById(R.id.top_bar_download).setOnClickListener(new BaseDownloadClickListener(this));
    }
}
