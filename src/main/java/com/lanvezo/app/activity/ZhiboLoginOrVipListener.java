/*
 * Sends a click on the detail screen either to login or to the VIP page, depending on whether
 * UserSession holds a token. Both screens are started for a result from the held
 * ZhiboDetailActivity.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

class ZhiboLoginOrVipListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final ZhiboDetailActivity activity;

    /**
     * Constructor.
     * 
     * @param activity
     */
    ZhiboLoginOrVipListener(ZhiboDetailActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboDetailActivity$3", "onClick",
                "onClick(Landroid/view/View;)V");
        // An empty token, as judged by StringUtil.isEmpty, opens LoginActivity with request code
        // 1. Any other token opens VipActivity with code 2, so the host can tell which screen
        // returned.
        if (StringUtil.isEmpty(UserSession.getToken())) {
            Intent i = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(i, 1);
        } else {
            Intent i = new Intent(activity, VipActivity.class);
            activity.startActivityForResult(i, 2);
        }
    }

}
