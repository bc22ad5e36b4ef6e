/*
 * Toggles BasketballUserActivity's checked state on each tap, after reporting the click to
 * MobileDispatcher. The current value is read from the activity's checked field and its opposite
 * is written back through setChecked, so false becomes true and true becomes false.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Flips the checked flag through setChecked rather than assigning the field. This way any extra
 * work setChecked does runs on every tap.
 */
class MigrationToggleListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BasketballUserActivity activity;

    /**
     * Constructor.
     */
    MigrationToggleListener(BasketballUserActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BasketballUserActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // The field is read afresh on every tap, so it must hold what setChecked last set for the
        // taps to alternate.
        if (activity.checked) {
            activity.setChecked(false);
        } else {
            activity.setChecked(true);
        }
    }

}
