/*
 * Runs when the pre-roll countdown text is tapped: after reporting the tap, it opens a dialog
 * offering membership to remove ads, with an open-membership button and a keep-watching button.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActionDialog;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VipPromptClickListener implements View.OnClickListener {
    final FilmDetailActivityAdHelper helper;
    VipPromptClickListener(FilmDetailActivityAdHelper h) {
        this.helper = h;
    }
    @Override
    public void onClick(final View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/FilmDetailActivityAdHelper$3", "onClick",
                "onClick(Landroid/view/View;)V");
        ActionDialog openDialog = new ActionDialog(helper.activity);
        openDialog.setMessage("开通会员免广告");
        openDialog.getWindow().setBackgroundDrawableResource(
                R.color.transparent);
        // Not cancelable, so neither back nor an outside tap closes it; both buttons receive the
        // dialog so they can dismiss it.
        openDialog.setCancelable(false);
        openDialog.setPositiveButton("开通会员", new OpenVipClickListener(this, openDialog));
        openDialog.setNegativeButton("继续观看", new ContinueWatchClickListener(this, openDialog));
        openDialog.show();
    }
}
