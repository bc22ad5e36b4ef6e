/*
 * Plays a clicked recommendation by looking up the position in the activity's recommendList and
 * passing that bean to playManager.playRecommend.
 */
package com.lanvezo.app.activity;

import com.lanvezo.app.adapter.RecommendAdapter;
import com.lanvezo.app.bean.RecommendBean;

/**
 * 选择推荐列表中的某一个item
 */
class RecommendItemClickCallback implements RecommendAdapter.RecommendItemListener {
    final FilmDetailActivity activity;

    RecommendItemClickCallback(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // 推荐列表点击
        if (activity.recommendList != null && position < activity.recommendList.size()) {
            RecommendBean bean = activity.recommendList.get(position);
            activity.playManager.playRecommend(bean);
        }
    }
}
