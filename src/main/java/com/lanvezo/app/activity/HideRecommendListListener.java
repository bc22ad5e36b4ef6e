/*
 * Closes the recommendation list on the film detail screen. After reporting the click, it makes
 * detailLayout visible and hides recommendLayout, reversing what ShowRecommendListListener does.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐藏推荐列表Listener
 */
class HideRecommendListListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    HideRecommendListListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$15", "onClick",
                "onClick(Landroid/view/View;)V");
        // 隐藏item列表
        activity.detailLayout.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden list takes up no layout space.
        activity.recommendLayout.setVisibility(View.GONE);
    }
}
