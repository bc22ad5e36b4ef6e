/*
 * Click handler for one PayTypeDialog button. It reports the click to MobileDispatcher, tells the
 * dialog's listener that pay type 1 was chosen, and then dismisses the dialog.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class AliPayClickListener implements View.OnClickListener {
    final PayTypeDialog dialog;

    AliPayClickListener(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/PayTypeDialog$2", "onClick",
                "onClick(Landroid/view/View;)V");
        this.dialog.listener.onPayTypeSelected(1);
        this.dialog.dismiss();
    }
}
