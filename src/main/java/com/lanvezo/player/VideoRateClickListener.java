/*
 * Handles a tap on one bitrate option in BasePlayerActivity. The checks run in order. A rate with
 * no URL, or one already selected, only shows a toast. A rate with a positive notice code goes to
 * rateController.confirmRateChange together with its URL. Otherwise changeRate switches directly.
 * Both calls take the view's tag, converted by AdClickHandler.toInt.
 */
package com.lanvezo.player;

import android.view.View;

import com.lanvezo.app.bean.VideoRate;
import com.lanvezo.app.util.AdClickHandler;
import com.lanvezo.app.util.StringUtil;
import com.lanvezo.app.util.ToastUtil;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class VideoRateClickListener implements View.OnClickListener {
	final BasePlayerActivity activity;
    final VideoRate rate;

	VideoRateClickListener(BasePlayerActivity basePlayerActivity, VideoRate rate) {
		activity = basePlayerActivity;
        this.rate = rate;
	}

	@Override
	public void onClick(View view) {
		List<Object> _array = new ArrayList<Object>();
		_array.add(view);
		MobileDispatcher.monitorListener(_array,
				"com/lanvezo/player/BasePlayerActivity$10", "onClick",
				"onClick(Landroid/view/View;)V");
        if (StringUtil.isEmpty(rate.getUrl())) {
			ToastUtil.show(activity.playerContext, "没有该码率选择");
		} else if (rate.isSelected()) {
            ToastUtil.show(activity.playerContext, "正在使用当前码率播放");
        } else if (rate.getNoticeCode() > 0) {
            activity.rateController.confirmRateChange(AdClickHandler.toInt(view.getTag()), rate.getUrl());
        } else if (activity.rateController != null) {
			activity.rateController.changeRate(AdClickHandler.toInt(view.getTag()));
        }
	}
}
