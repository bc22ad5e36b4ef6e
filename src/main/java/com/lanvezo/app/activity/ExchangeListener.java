/*
 * Opens ExchangePortActivity from the VIP screen when the redeem-code button is tapped, after
 * reporting the click to MobileDispatcher.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

//兑换码兑换
class ExchangeListener implements View.OnClickListener{

    final VipActivity activity;

    ExchangeListener(VipActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VipActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent intent = new Intent(activity, ExchangePortActivity.class);
        // Request code 1 is the value VipActivity gets back with the result when
        // ExchangePortActivity finishes.
        activity.startActivityForResult(intent, 1);
    }
}
