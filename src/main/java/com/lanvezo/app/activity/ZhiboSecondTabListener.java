/*
 * Moves the detail screen's pager to its second page. After the click goes to MobileDispatcher,
 * the held ZhiboDetailActivity's currentTab is compared with 1 and setCurrentItem runs only if
 * they differ.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZhiboSecondTabListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final ZhiboDetailActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    ZhiboSecondTabListener(ZhiboDetailActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$5", "onClick",
                "onClick(Landroid/view/View;)V");
        // 防止重复进入
        if (1 != activity.currentTab) {
            // Nothing happens while currentTab is 1; from page 0 or 2 the pager is sent to page 1
            // with an animated scroll requested.
            activity.viewPager.setCurrentItem(1, true);
        }
    }

}
