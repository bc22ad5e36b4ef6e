/*
 * Tests the live channel list: its group names, the guard against a second reload while one is in
 * flight, and opening a channel from group 1. That channel's detail screen must then show the name
 * loaded from TestServer.
 */
package com.lanvezo.app.live;

import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.ZhiboActivity;
import com.lanvezo.app.activity.ZhiboDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LiveListTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void listLoadsReloadsOnceAtATimeAndOpensTheTappedChannel() {
        ZhiboActivity list = Live.openList();
        ListView view = list.findViewById(R.id.live_list);
        assertEquals("影视", ((android.widget.TextView) view.getAdapter().getView(1, null, view)
                .findViewById(R.id.live_group_name)).getText().toString());

        // the second tap comes before the first request can answer
        ShadowToast.reset();
        // performClick is used here instead of Live.click, so the looper does not run between the
        // taps and the first reload is still pending when the second one comes.
        list.findViewById(R.id.live_reload).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.live_reload).performClick();
        assertEquals("你点太快了,数据还在请求中~", ShadowToast.getTextOfLatestToast());

        ZhiboDetailActivity detail = Live.openChannel(list, 1, 0);
        Live.answerPrompt(true);
        Live.waitFor(() -> "电影频道".equals(((android.widget.TextView) detail.findViewById(R.id.live_name)).getText().toString()));
    }
}
