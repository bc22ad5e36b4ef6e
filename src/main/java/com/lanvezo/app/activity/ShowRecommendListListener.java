/*
 * Opens the recommendation list on the film detail screen when there are recommendations. It hides
 * detailLayout, shows recommendLayout, loads recommendList into recommendAdapter and attaches that
 * adapter to recommendListView.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示推荐列表Listener
 */
class ShowRecommendListListener implements View.OnClickListener {
    final FilmDetailActivity activity;

    ShowRecommendListListener(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Object> argsList = new ArrayList<>();
        argsList.add(v);
        MobileDispatcher.monitorListener(argsList,
                "com/lanvezo/app/activity/FilmDetailActivity$14", "onClick",
                "onClick(Landroid/view/View;)V");
        // A null or empty list leaves the detail layout as it is, so the button then only reports
        // the click.
        if (activity.recommendList != null && activity.recommendList.size() > 0) {
            // 显示item列表
            activity.detailLayout.setVisibility(View.GONE);
            activity.recommendLayout.setVisibility(View.VISIBLE);
            activity.recommendAdapter.setData(activity.recommendList);
            activity.recommendListView.setAdapter(activity.recommendAdapter);
        }
    }
}
