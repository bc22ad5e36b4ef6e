/*
 * Requests feedback content for the live detail screen. Each click is passed to MobileDispatcher,
 * then getContent is called on the held ZhiboDetailActivity with a fixed endpoint address.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZhiboFeedbackListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final ZhiboDetailActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    ZhiboFeedbackListener(ZhiboDetailActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$7", "onClick",
                "onClick(Landroid/view/View;)V");
        // Nothing is checked first, so every click makes its own getContent call.
        activity.getContent("https://api.videoapp.example/feedback/options");
    }
}
