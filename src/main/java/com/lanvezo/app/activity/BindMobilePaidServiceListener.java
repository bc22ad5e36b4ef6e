/*
 * Opens the paid-service terms page from the bind-mobile screen. Each click goes to
 * MobileDispatcher and then starts WebPageActivity from the held BindMobileActivity, passing a
 * title and a page address as extras.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class BindMobilePaidServiceListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BindMobileActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    BindMobilePaidServiceListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> list = new ArrayList<>();
        // The list handed on holds just the clicked view.
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BindMobileActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent i = new Intent(activity, WebPageActivity.class);
        // Same extra keys as BindMobileAgreementListener but different values, so the two links
        // share WebPageActivity and differ only in title and page.
        i.putExtra("EXTRA_TITLE", "收费协议");
        i.putExtra("EXTRA_URL", "https://api.videoapp.example/template/PaidService.html");
        activity.startActivity(i);
    }

}
