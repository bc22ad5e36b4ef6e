/*
 * Click handler held by a CustomListDialog. It reports the clicked view to MobileDispatcher and
 * then only dismisses that dialog, notifying no other listener.
 */
package com.lanvezo.app.dialog;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DismissClickListener implements View.OnClickListener {
    final CustomListDialog dialog;

    DismissClickListener(CustomListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/dialog/CustomListDialog$1", "onClick",
                "onClick(Landroid/view/View;)V");
        this.dialog.dismiss();
    }
}
