/*
 * Shows the live channel groups in a list and opens the detail page for a tapped channel. onCreate
 * binds a ZbListAdapter to the list, hooks up the reload button and sends the first request.
 * requestData stores the reply's data in groups and hands it to the adapter. onItemClick flattens
 * every group's channels into one JSON array and passes it to ZhiboDetailActivity, along with the
 * tapped channel's index in that array.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.lanvezo.app.R;
import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.listeners.ZbListAdapter;
import com.lanvezo.app.request.LiveListRequest;

/**
 * 直播列表：从服务器加载频道分组，点击频道进入直播详情。
 */
public class ZhiboActivity extends Activity implements ZbListAdapter.ZbItemListener {
    /**
     * Static, so all instances share it; it is true from the moment a request is sent until its
     * callback runs, and ZhiboReloadClickListener reads it to skip a second request.
     */
    static boolean isRequesting;
    Context context;
    ZbListAdapter adapter;
    JsonNode groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_list);
        context = this;
        adapter = new ZbListAdapter(this, this);
        ((ListView) findViewById(R.id.live_list)).setAdapter(adapter);
        findViewById(R.id.live_reload).setOnClickListener(new ZhiboReloadClickListener(this));
        requestData();
    }

    void requestData() {
        isRequesting = true;
        RequestHelper.send(context, new LiveListRequest(context), (root, data) -> {
            isRequesting = false;
            // A reply without data keeps the groups and list already shown.
            if (data != null) {
                groups = data;
                adapter.setData(data);
            }
        });
    }

    @Override
    public void onItemClick(int group, int index) {
        // 详情页按位置选择频道：把所有频道排成一列传过去
        ArrayNode channels = JsonNodeFactory.instance.arrayNode();
        int position = 0;
        for (int g = 0; g < groups.size(); g++) {
            if (g == group) {
                // Recorded before this group's channels are appended, so the count covers only
                // earlier groups: with groups of 3 and 2 channels, group 1 index 1 gives 3 + 1 =
                // 4.
                position = channels.size() + index;
            }
            // Each group's channels node must be an array for this cast.
            channels.addAll((ArrayNode) groups.get(g).path("channels"));
        }
        Intent intent = new Intent(this, ZhiboDetailActivity.class);
        // Sent as JSON text; the detail page parses it back into a tree with ObjectMapper.
        intent.putExtra("channels", channels.toString());
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
