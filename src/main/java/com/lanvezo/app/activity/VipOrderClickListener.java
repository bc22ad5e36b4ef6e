/*
 * Click handler that queries one order in VipActivity, using the order id fixed at construction.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VipOrderClickListener implements View.OnClickListener {
    final VipActivity activity;
    final String orderId;

    VipOrderClickListener(VipActivity a, String id) {
        activity = a;
        orderId = id;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VipActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // An id that StringUtil treats as empty never reaches queryOrder. The user gets a toast
        // instead, so the query always receives a non-empty id.
        if (StringUtil.isEmpty(orderId))
            ToastUtil.show(VipActivity.sContext, "订单ID为空");
        else
            activity.queryOrder(orderId);
    }
}
