/*
 * Forwards the download screen's title-button tap to the current tab's fragment, after passing the
 * clicked view to MobileDispatcher.monitorListener.
 */
package com.lanvezo.app.activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lanvezo.app.fragments.download.DownloadedFragment;
import com.lanvezo.app.fragments.download.DownloadingFragment;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadEditListener implements View.OnClickListener {
    final DownloadActivity activity;

     DownloadEditListener(DownloadActivity activity)
    {
        this.activity = activity;
    }

     public void onClick(View view)
    {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // This call runs on every click, even when no fragment reacts afterwards.
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/DownloadActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        // Any failure looking up the current tab, such as an index out of range, leaves fragment
        // null, and the click is then ignored.
        Fragment fragment = null;
        try
        {
            // currentTab is the position that onPageSelected last stored; 0 reaches
            // DownloadedFragment and 1 reaches DownloadingFragment.
            fragment = activity.fragments.get(activity.currentTab);
        }
        catch(Exception exception) { }
        if(fragment != null) {

            // Only the two download fragment types react; any other fragment at this tab ignores
            // the click.
            if (fragment instanceof DownloadedFragment)
                ((DownloadedFragment) fragment).handleTitleButtonClick();
            else if (fragment instanceof DownloadingFragment)
                ((DownloadingFragment) fragment).handleTitleButtonClick();
        }
    }
}
