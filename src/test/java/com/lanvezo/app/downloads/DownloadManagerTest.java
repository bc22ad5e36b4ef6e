/*
 * Drives the download screen through one scripted session in Robolectric. It takes the two tab
 * fragments in fragment-manager order and toggles edit mode on the first tab. It then switches to
 * the second tab by clicking its header and checks that the first tab's edit bar closed and the
 * title label reset. Finally it toggles edit mode on the second tab and presses back. Each check
 * reads the state the previous click left behind, so the steps cannot be reordered.
 */
package com.lanvezo.app.downloads;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.DownloadActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The download manager: two tabs, the title button toggles the current tab's edit mode, close. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Returns the visibility of a tab's edit bar; the view must belong to a fragment attached by
     * setup(), or findViewById yields null and this throws.
     */
    private static int editBar(View tab) {
        return tab.findViewById(R.id.download_list_edit_bar).getVisibility();
    }

    @Test
    public void tabsEditModeAndClose() {
        DownloadActivity manager = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        // Index 0 is the finished tab and index 1 the in-progress tab, matching pager positions 0
        // and 1 asserted below.
        View done = manager.getSupportFragmentManager().getFragments().get(0).getView();
        View doing = manager.getSupportFragmentManager().getFragments().get(1).getView();
        TextView edit = manager.findViewById(R.id.download_edit);
        ViewPager pager = manager.findViewById(R.id.download_pager);
        assertEquals(0, pager.getCurrentItem());
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, editBar(done));

        ((ViewGroup) manager.findViewById(R.id.download_tabs)).getChildAt(1).performClick();
        // Switching tabs ends edit mode: the first tab's bar hides and the label returns to 编辑.
        assertEquals(View.GONE, editBar(done));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals(View.VISIBLE, editBar(doing));
        // In edit mode the second tab hides its list action row and shows the edit bar instead.
        assertEquals(View.GONE, doing.findViewById(R.id.download_list_actions).getVisibility());
        edit.performClick();
        assertEquals(View.GONE, editBar(doing));

        manager.findViewById(R.id.download_back).performClick();
        assertTrue(manager.isFinishing());
    }
}
