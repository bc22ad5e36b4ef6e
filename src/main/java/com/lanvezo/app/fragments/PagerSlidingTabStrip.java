/*
 * Builds one equal-width TextView tab for each ViewPager page and keeps the tab colours in step
 * with the pager. A tapped tab is handled by a PagerTabClickListener, and the pager's page-change
 * callback recolours the tabs. setViewPager needs a pager that already has an adapter, and it
 * reads the page count only once.
 */
package com.lanvezo.app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row of tabs over a ViewPager: one tab a page (its title), the current one marked. */
public class PagerSlidingTabStrip extends LinearLayout {
    ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new PagerTabClickListener(this, i));
            // A width of 0 with weight 1 splits the row evenly across the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        // Marks the starting page at once, because onPageSelected fires only on later changes.
        mark(pager.getCurrentItem());
    }

    void mark(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.rgb(0x33, 0x99, 0xff) : Color.DKGRAY);
        }
    }
}
