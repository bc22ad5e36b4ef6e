/*
 * Handles the cancel click on CardExchangeActivity: it passes the clicked view in a list to
 * MobileDispatcher.monitorListener with a fixed class and method tag, then asks the activity to
 * closePage.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class CardExchangeCancelListener implements View.OnClickListener {
    final CardExchangeActivity activity;

    CardExchangeCancelListener(CardExchangeActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/CardExchangeActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.closePage();
    }
}
