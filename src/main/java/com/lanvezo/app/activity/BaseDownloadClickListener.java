/*
 * Opens DownloadActivity whenever its view is clicked, after handing that view to
 * MobileDispatcher. It keeps the BaseActivity it was built with and does no checks before
 * launching.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class BaseDownloadClickListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BaseActivity activity;
    
    /**
     * Constructor.
     */
    BaseDownloadClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> list = new ArrayList<>();
        // The clicked view is the only element of the list passed on.
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BaseActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // The Intent takes its context from the host's mContext field, while startActivity is
        // called on the host itself.
        Intent i = new Intent(activity.mContext, DownloadActivity.class);
        activity.startActivity(i);
    }

}
