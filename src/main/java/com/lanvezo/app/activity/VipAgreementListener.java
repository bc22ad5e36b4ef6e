/*
 * Opens the paid-service agreement page in WebPageActivity when its link on the VIP screen is
 * tapped, passing the page title and address as extras.
 */
package com.lanvezo.app.activity;

import android.content.Intent;
import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VipAgreementListener implements View.OnClickListener{

    final VipActivity activity;

    VipAgreementListener(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/VipActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        Intent intent = new Intent(activity, WebPageActivity.class);
        // The extras use plain string keys, so the receiving activity has to read EXTRA_TITLE and
        // EXTRA_URL by exactly these names.
        intent.putExtra("EXTRA_TITLE", "收费协议");
        intent.putExtra("EXTRA_URL", "https://api.vistaplay.example/template/PaidService.html");
        activity.startActivity(intent);

    }
}
