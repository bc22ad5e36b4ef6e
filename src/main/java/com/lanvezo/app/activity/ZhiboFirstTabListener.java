/*
 * Moves the detail screen's pager to its first page. After passing the click to MobileDispatcher,
 * it compares the held ZhiboDetailActivity's currentTab with 0 and calls setCurrentItem only if
 * they differ.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZhiboFirstTabListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final ZhiboDetailActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    ZhiboFirstTabListener(ZhiboDetailActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$4", "onClick",
                "onClick(Landroid/view/View;)V");
        // 防止重复进入
        if (0 != activity.currentTab) {
            // Skipped when currentTab is already 0; otherwise, coming from tab 2 for example, the
            // pager moves to page 0 with an animated scroll requested.
            activity.viewPager.setCurrentItem(0, true);
        }
    }

}
