/*
 * Opens the paid-service agreement in WebPageActivity when its link is clicked. The click and its
 * view are first reported to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PaidServiceClickListener implements View.OnClickListener
{
    final RegisterActivity activity;
    
    PaidServiceClickListener(RegisterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/RegisterActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent intent = new Intent(activity, WebPageActivity.class);
        // The title "收费协议" (paid-service agreement) and a fixed page address go in under the
        // EXTRA_TITLE and EXTRA_URL keys.
        intent.putExtra("EXTRA_TITLE", "收费协议");
        intent.putExtra("EXTRA_URL", "https://service.example/template/PaidService.html");
        activity.startActivity(intent);
    }
    
}
