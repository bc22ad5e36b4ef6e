/*
 * Shows the server's categories in a grid: onCreate wires NaviAdapter and the close button, then
 * sends CategoryRequest, whose reply goes to NaviDataCallback. A tapped position is turned into a
 * category by the adapter and passed to WebViewActivity.openCategory.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.listeners.NaviAdapter;
import com.lanvezo.app.request.CategoryRequest;

/** 分类: the category grid from the server; a category opens its page in the web view. */
public class NaviActivity extends Activity {
    NaviAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        adapter = new NaviAdapter(this);
        // The lambda asks the adapter at tap time, so it uses whatever category data the adapter
        // holds then.
        adapter.listener = position -> WebViewActivity.openCategory(this, adapter.getCategory(position));
        ((GridView) findViewById(R.id.navi_grid)).setAdapter(adapter);
        findViewById(R.id.navi_close).setOnClickListener(v -> finish());
        // Sent last, so the adapter is in place before any reply can arrive.
        RequestHelper.send(this, new CategoryRequest(this), new NaviDataCallback(this));
    }
}
