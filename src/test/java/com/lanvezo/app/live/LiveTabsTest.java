/*
 * Checks that the live detail screen's tab row and its ViewPager stay in step in both directions.
 * A tab click turns the pager, and a pager move selects the matching tab.
 */
package com.lanvezo.app.live;

import android.support.v4.view.ViewPager;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.ZhiboDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveTabsTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void tabsFollowThePagerAndTurnIt() {
        ZhiboDetailActivity detail = Live.openChannel(Live.openList(), 0, 0);
        ViewPager pager = detail.findViewById(R.id.live_pager);
        // The detail screen opens on the middle page, item 1, with tab 1 selected.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(detail.findViewById(R.id.live_tab1).isSelected());

        Live.click(detail.findViewById(R.id.live_tab0));
        assertEquals(0, pager.getCurrentItem());
        assertTrue(detail.findViewById(R.id.live_tab0).isSelected());

        // a swipe to the last page moves the tab too, and its tab then leaves the pager there
        pager.setCurrentItem(2, false);
        assertTrue(detail.findViewById(R.id.live_tab2).isSelected());
        // Clicking the tab that is already selected leaves the pager on page 2 instead of moving
        // it.
        Live.click(detail.findViewById(R.id.live_tab2));
        assertEquals(2, pager.getCurrentItem());
        Live.click(detail.findViewById(R.id.live_tab1));
        assertEquals(1, pager.getCurrentItem());
    }
}
