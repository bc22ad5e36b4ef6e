/*
 * Runnable that scrolls the film detail screen's scrollView back to position (0, 0) when run.
 */
package com.lanvezo.app.activity;

/**
 * 滑动到顶部
 */
class ScrollToTopRunnable implements Runnable {
    final FilmDetailActivity activity;

    ScrollToTopRunnable(FilmDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
