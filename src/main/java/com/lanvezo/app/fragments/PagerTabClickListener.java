/*
 * Click listener bound to one tab of a PagerSlidingTabStrip. After reporting the click to
 * MobileDispatcher, it moves the strip's pager to the position fixed for that tab.
 */
package com.lanvezo.app.fragments;

import android.view.View;

import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class PagerTabClickListener implements View.OnClickListener {

    final PagerSlidingTabStrip strip;

    final int position;

    PagerTabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/lanvezo/app/fragments/PagerSlidingTabStrip$2", "onClick", "onClick(Landroid/view/View;)V");
        // Reads strip.pager at click time, not at construction, so the pager present when the tab
        // is tapped is the one moved.
        strip.pager.setCurrentItem(position);

    }
}
