/*
 * Lists the user's orders. onCreate binds the loading, content and empty views and the refresh and
 * close buttons, then calls refresh, which starts OrderListLoadTask unless the loading flag is up.
 * showOrders turns a reply root into one text row per order and switches between the list and the
 * empty view.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fasterxml.jackson.databind.JsonNode;
import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;

import java.util.ArrayList;
import java.util.List;

/** 我的订单: the user's orders. */
public class OrderListActivity extends Activity {
    Context context;
    Object selected;
    /**
     * Guard read by refresh: while it is true, refresh starts no new task.
     */
    boolean loading;
    View loadingView;
    View contentView;
    View emptyView;
    TaskResult taskResult;
    /** Status filter sent with the request; null = every order. */
    String orderParams;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        context = this;
        loadingView = findViewById(R.id.orders_loading);
        contentView = findViewById(R.id.orders_content);
        emptyView = findViewById(R.id.orders_empty);
        listView = (ListView) findViewById(R.id.orders_list);
        findViewById(R.id.orders_refresh).setOnClickListener(new OrderListRefreshListener(this));
        findViewById(R.id.orders_close).setOnClickListener(new OrderListCloseListener(this));
        refresh();
    }

    /**
     * Also called by OrderListRefreshListener, so every reload goes through this guard.
     */
    void refresh() {
        if (!loading) {
            new OrderListLoadTask(this).execute();
        }
    }

    /** The reply's root node; null when the request failed. */
    void showOrders(JsonNode root) {
        // The spinner is hidden whether or not the request succeeded.
        loadingView.setVisibility(View.GONE);
        List<String> rows = new ArrayList<>();
        if (root != null) {
            // path never returns null, so a missing data or orders node just yields no rows.
            for (JsonNode order : root.path("data").path("orders")) {
                // An order whose status is paid picks R.string.vip_paid; any other status text,
                // including a missing one, picks R.string.vip_unpaid.
                rows.add(getString(R.string.vip_order_row, order.path("name").asText(), order.path("price").asText(),
                        getString(order.path("status").asText().equals("paid") ? R.string.vip_paid : R.string.vip_unpaid),
                        order.path("time").asText(), order.path("order_no").asText()));
            }
        }
        // A new adapter is set on each call, so a reload replaces the rows instead of adding to
        // them.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // No rows, whether from a failed request or an empty list, shows the empty view in place
        // of the list.
        contentView.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
