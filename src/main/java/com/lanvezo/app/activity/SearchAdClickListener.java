/*
 * Opens an ad's link when its view is clicked, after reporting the click to
 * MobileDispatcher.monitorListener. It then sends the URLs from AdHelper.getClickUrls to a new
 * AdReportThread.
 */
package com.lanvezo.app.activity;

import android.view.View;

import com.lanvezo.app.ad.AdHelper;
import com.lanvezo.app.ad.AdMplus;
import com.lanvezo.app.ad.AdReportThread;
import com.lanvezo.app.util.AdClickHandler;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class SearchAdClickListener implements View.OnClickListener
{
    final SearchActivity activity;
    final AdMplus ad;
    
    SearchAdClickListener(SearchActivity activity, AdMplus ad)
    {
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/lanvezo/app/activity/SearchActivity$2", "onClick",
                "onClick(Landroid/view/View;)V");
        AdClickHandler.openAdLink(activity, ad.getCu(), null);
        
        List<String> urls = AdHelper.getClickUrls(ad);

        // A null or empty URL list starts no thread. The link has already been opened in either
        // case.
        if (urls != null && urls.size() > 0)
        {
            new AdReportThread(urls, null).start();
        }
    }
}
