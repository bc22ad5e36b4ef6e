/*
 * Click handler for the other PayTypeDialog button. It reports the click, tells the dialog's
 * listener that pay type 2 was chosen, and then dismisses the dialog.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class WxPayClickListener implements View.OnClickListener {
    final PayTypeDialog dialog;

    WxPayClickListener(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/PayTypeDialog$1", "onClick",
                "onClick(Landroid/view/View;)V");
        this.dialog.listener.onPayTypeSelected(2);
        this.dialog.dismiss();
    }
}
