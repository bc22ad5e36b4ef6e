package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegates the tap to the activity's handleSend. Any checks happen there; this listener only
 * reports the click first.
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
        activity.handleSend();
    }

}
