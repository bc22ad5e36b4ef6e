/*
 * Handles a tap on a category cell in WebViewActivity's popup. It picks the category's URL, puts
 * the category name in the top bar and closes the popup. It then shows a loading dialog and loads
 * the page in the web view.
 */
package com.lanvezo.app.activity;

import android.widget.PopupWindow;

import com.lanvezo.app.bean.Category;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.listeners.NaviAdapter;
import com.lanvezo.app.user.UserSession;
import com.lanvezo.app.util.UrlUtil;

class CategoryCellClickListener implements NaviAdapter.OnCellClickListener {
    final WebViewActivity activity;
    final PopupWindow popupWindow;

    CategoryCellClickListener(WebViewActivity a, PopupWindow pw) {
        activity = a;
        popupWindow = pw;
    }

    @Override
    public void cellClick(int position) {
        Category category = activity.categoryAdapter.getCategory(position);
        if (category != null) {
            // cid stays 0 when the id is not an integer, and 0 means the tap does nothing.
            int cid = 0;
            try {
                cid = Integer.parseInt(category.getCid());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (cid != 0) {
                // A negative id uses the category's own URL. A positive id, such as 5, builds a
                // server URL from the id and the session token.
                String url = cid < 0 ? category.getUrl() : ("https://api.video.example/video/category_go?cid=" + category.getCid() + "&token=" + UserSession.getToken());
                activity.setTopbarCategory(category.getName(), activity.onCategoryListener);
                popupWindow.dismiss();
                // CategoryDelayedRunnable runs one second later through the web view's message
                // queue.
                activity.webView.postDelayed(new CategoryDelayedRunnable(this), 1000);

                LoadingDialogManager.showLoading(activity.mContext);
                activity.webView.loadUrl(UrlUtil.toServer(url));
            }
        }
    }
}
