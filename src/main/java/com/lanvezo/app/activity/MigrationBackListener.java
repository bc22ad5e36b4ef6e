/*
 * Back button of the migration screen: the click goes to MobileDispatcher first, and
 * BasketballUserActivity.closePage then decides how the screen is left.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The top bar's back button: reports the click, then leaves the screen through the activity's
 * closePage.
 */
class MigrationBackListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BasketballUserActivity activity;

    /**
     * Constructor.
     */
    MigrationBackListener(BasketballUserActivity activity) {
        // The listener keeps a strong reference to the activity whose view it is set on.
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // report the click to the monitoring agent
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BasketballUserActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // Called after reporting, so the click is recorded even if closePage ends the screen.
        activity.closePage();
    }

}
