/*
 * Closes the bind-mobile screen: after passing the clicked view to MobileDispatcher it calls
 * finish on the BindMobileActivity it holds, with no check of the screen's state.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class BindMobileCloseListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BindMobileActivity activity;

    /**
     * Constructor.
     */
    BindMobileCloseListener(BindMobileActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BindMobileActivity$8", "onClick",
                "onClick(Landroid/view/View;)V");
        // finish runs only after the dispatcher call returns, so the click is passed on before the
        // screen closes.
        activity.finish();
    }

}
