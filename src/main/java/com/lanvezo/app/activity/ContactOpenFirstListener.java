/*
 * Opens WebViewActivity from ContactActivity on click, after reporting the view to
 * MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ContactOpenFirstListener implements View.OnClickListener {
    final ContactActivity activity;

    ContactOpenFirstListener(ContactActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ContactActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The intent carries a fixed title string and flag 1, and ContactActivity then finishes,
        // so going back from the web page does not return to it.
        intent.putExtra("title", "\u963f\u57fa\u7c73\u5fb7");
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
