/*
 * Opens SearchActivity from any BaseActivity after reporting the click to MobileDispatcher,
 * building the intent on the activity's mContext field.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class OpenSearchListener implements View.OnClickListener {
    final BaseActivity activity;

    OpenSearchListener(BaseActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/BaseActivity$6", "onClick",
                "onClick(Landroid/view/View;)V");
        // mContext must already be set when a click arrives; the activity itself starts the
        // intent.
        Intent searchIntent = new Intent(activity.mContext, SearchActivity.class);
        activity.startActivity(searchIntent);
    }
}
