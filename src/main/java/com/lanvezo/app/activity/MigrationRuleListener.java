/*
 * Rules link on the migration screen: after reporting the click, it starts WebPageActivity with a
 * page title and the rules address as string extras. Nothing comes back to the migration screen,
 * which is not finished.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the user migration rules page in the in-app web screen. EXTRA_TITLE and EXTRA_URL are
 * plain string keys and must match the keys that screen reads.
 */
class MigrationRuleListener implements View.OnClickListener {
    
    /**
     * Host activity.
     */
    final BasketballUserActivity activity;

    /**
     * Constructor.
     */
    MigrationRuleListener(BasketballUserActivity activity) {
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
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BasketballUserActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // An explicit intent built on the activity itself, so the web page opens in the same task
        // as the migration screen.
        Intent i = new Intent(activity, WebPageActivity.class);
        i.putExtra("EXTRA_TITLE", "用户迁移规则");
        i.putExtra("EXTRA_URL", "http://articles.videoapp.example/user-migration-rules");
        // A plain startActivity: no result is expected and no request code is used.
        activity.startActivity(i);
    }

}
