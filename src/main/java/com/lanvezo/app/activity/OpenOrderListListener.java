/*
 * Reports the click to MobileDispatcher and then opens OrderListActivity on top of VipActivity.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class OpenOrderListListener implements View.OnClickListener{

    /**
     * Only used to start the order list; no VipActivity state is read.
     */
    final VipActivity activity;

    OpenOrderListListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VipActivity$10", "onClick",
                "onClick(Landroid/view/View;)V");
        // An explicit intent with the activity as context, so the order list joins the same task.
        Intent intent = new Intent(activity, OrderListActivity.class);
        // Started with no extras and without waiting for a result, unlike ExchangeListener.
        activity.startActivity(intent);

    }
}
