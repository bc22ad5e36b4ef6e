/*
 * Same as the first contact link but with a different title string: it reports the click, starts
 * WebViewActivity with flag 1, then finishes ContactActivity.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ContactOpenSecondListener implements View.OnClickListener {
    final ContactActivity activity;

     ContactOpenSecondListener(ContactActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ContactActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Only the title extra differs from ContactOpenFirstListener; the flag is 1 in both.
        intent.putExtra("title", "\u54C7\u5566");
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
        activity.finish();
    }
}
