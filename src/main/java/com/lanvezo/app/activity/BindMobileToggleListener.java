/*
 * Flips the checked state of the bind-mobile screen. After the click goes to MobileDispatcher, it
 * reads the held BindMobileActivity's checked field and passes the opposite value to setChecked.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class BindMobileToggleListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BindMobileActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    BindMobileToggleListener(BindMobileActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BindMobileActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // Whichever branch runs, setChecked is called exactly once per click; for example, it gets
        // true when checked is false.
        if (activity.checked) {
            activity.setChecked(false);
        } else {
            activity.setChecked(true);
        }
    }

}
