/*
 * Positive button of the membership prompt: after reporting the tap it closes the dialog, then
 * opens membership through either the activity's VIP tab or its vipHelper.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class OpenVipClickListener implements View.OnClickListener {
    final VipPromptClickListener parent;
    final ActionDialog dialog;
    OpenVipClickListener(VipPromptClickListener parent, ActionDialog openDialog) {
        this.parent = parent;
        this.dialog = openDialog;
    }
    @Override
    public void onClick(View arg0) {
        List<Object> list = new ArrayList<>();
        list.add(arg0);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$3$1", "onClick",
                "onClick(Landroid/view/View;)V");
        dialog.dismiss();
        // With a VIP tab, the tab is selected before its open button is clicked, and vipRequested
        // records the request; otherwise vipHelper is used only while the activity is not
        // finishing.
        if (parent.helper.activity.hasVipTab) {
            parent.helper.activity.vipTab.performClick();
            parent.helper.activity.openVipButton.performClick();
            parent.helper.activity.vipRequested = true;
        } else {
            if (parent.helper.activity != null
                    && !parent.helper.activity.isFinishing()) {
                if (parent.helper.activity.vipHelper != null) {
                    parent.helper.activity.vipHelper.openVip();
                }
            }
        }
    }
}
