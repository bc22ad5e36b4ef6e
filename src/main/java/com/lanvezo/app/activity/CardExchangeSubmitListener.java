/*
 * Handles the confirm click on CardExchangeActivity by reporting it to
 * MobileDispatcher.monitorListener and then checking the exchange code, which is read from
 * codeInput's current text on every click.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.dialog.UserHintDialog;
import com.lanvezo.app.util.StringUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
    * 设置确定按钮点击事件
    */
class CardExchangeSubmitListener implements View.OnClickListener {
    final CardExchangeActivity activity;

    CardExchangeSubmitListener(CardExchangeActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/CardExchangeActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // An empty code shows a UserHintDialog and stops here, so only non-empty text reaches
        // startExchange.
        if(StringUtil.isEmpty(activity.codeInput.getText().toString()))
            (new UserHintDialog(activity.activity, "\u5151\u6362\u7801\u4E3A\u7A7A", "\u8BF7\u91CD\u65B0\u8F93\u5165")).show();
        else
        {
            activity.startExchange();
        }
    }

}
