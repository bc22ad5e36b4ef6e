/*
 * Closes ContactActivity on click, after passing the clicked view to
 * MobileDispatcher.monitorListener with a fixed class and method tag; nothing else is opened.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ContactCloseListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactCloseListener(ContactActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ContactActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        activity.finish();
    }
}
