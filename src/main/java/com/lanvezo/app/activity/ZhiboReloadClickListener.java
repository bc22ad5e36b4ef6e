/*
 * Handles the live list's reload button: after reporting the tap through MobileDispatcher, it
 * calls ZhiboActivity.requestData unless a request is still out.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class ZhiboReloadClickListener implements View.OnClickListener {
    final ZhiboActivity activity;

    ZhiboReloadClickListener(ZhiboActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/ZhiboActivity$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // The flag is static, so a request sent by any ZhiboActivity instance blocks the reload;
        // the toast replaces the second request rather than queueing it.
        if (ZhiboActivity.isRequesting)
            ToastUtil.show(activity.context, "你点太快了,数据还在请求中~");
        else
            activity.requestData();
    }
}
