/*
 * Pages between a downloaded tab (index 0) and a downloading tab (index 1), with one title button
 * whose taps go through DownloadEditListener to the current tab's fragment. currentTab is shared
 * with that listener, and showEditMode keeps the button's selected state, which onPageSelected
 * reads.
 */
package com.lanvezo.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.fragments.PagerSlidingTabStrip;
import com.lanvezo.app.fragments.download.DownloadedFragment;
import com.lanvezo.app.fragments.download.DownloadingFragment;

import java.util.ArrayList;
import java.util.List;

/** The download manager: a downloaded tab and a downloading tab, each with an edit mode. */
public class DownloadActivity extends FragmentActivity {
    /**
     * The list order fixes the tab order and the titles: position 0 is DownloadedFragment and
     * position 1 is DownloadingFragment.
     */
    List<Fragment> fragments = new ArrayList<>();
    int currentTab;
    private TextView editButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_activity);
        findViewById(R.id.download_back).setOnClickListener(new DownloadCloseListener(this));
        editButton = (TextView) findViewById(R.id.download_edit);
        editButton.setOnClickListener(new DownloadEditListener(this));
        fragments.add(new DownloadedFragment());
        fragments.add(new DownloadingFragment());
        ViewPager pager = (ViewPager) findViewById(R.id.download_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the same instances held in fragments, which DownloadEditListener looks
                // up by currentTab.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.download_tab_done : R.string.download_tab_doing);
            }
        });
        ((PagerSlidingTabStrip) findViewById(R.id.download_tabs)).setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            /** The tab left behind leaves its edit mode. */
            @Override
            public void onPageSelected(int position) {
                // performClick runs before currentTab changes, so DownloadEditListener still
                // reaches the tab being left; swapping the two steps would send the click to the
                // newly selected tab.
                if (editButton.isSelected()) {
                    editButton.performClick();
                }
                currentTab = position;
            }
        });
    }

    /** The title button reads "完成" while the current tab is in edit mode. */
    public void showEditMode(boolean editMode) {
        editButton.setSelected(editMode);
        editButton.setText(editMode ? R.string.download_edit_done : R.string.download_edit);
    }
}
