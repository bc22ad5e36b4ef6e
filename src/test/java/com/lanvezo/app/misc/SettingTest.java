/*
 * Tests the settings screen. The cache-size label sums the image and other cache directories, and
 * clearing deletes both behind a loading dialog. Three toggles swap their icons between set_icon
 * and set_icon_f while changing real behaviour: whether play off wifi is held, whether the
 * mobile-data reminder appears, and whether push is stopped. NetworkPromptHelper is called
 * directly to observe the first two.
 */
package com.lanvezo.app.misc;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.SettingActivity;
import com.lanvezo.app.dialog.ConfirmListener;
import com.lanvezo.app.dialog.NetworkPromptHelper;
import com.lanvezo.app.util.AdClickHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public TestServer server = new TestServer();

    /**
     * Returns the drawable resource id the icon was created from, so icon state is compared by
     * resource.
     */
    private static int icon(SettingActivity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsCacheSizeAndClearsTheCache() throws Exception {
        File image = new File(AdClickHandler.getImageCacheDir(), "a.jpg");
        File other = new File(AdClickHandler.getOtherCacheDir(), "b.dat");
        // 2048 + 1024 = 3072 bytes, which the label shows as 3072 / 1024 = "3.00K" with two
        // decimals.
        Files.write(image.toPath(), new byte[2048]);
        Files.write(other.toPath(), new byte[1024]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView size = activity.findViewById(R.id.setting_cache_size);
        assertEquals("3.00K", size.getText().toString());

        activity.findViewById(R.id.setting_clear_row).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The clear finishes within 2 s of looper time. After that the files are gone, the label
        // is blank and the dialog is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(image.exists() || other.exists());
        assertEquals("", size.getText().toString());
        assertFalse(loading.isShowing());
    }

    @Test
    public void togglesChangeTheirIconsThePromptsAndPush() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // At start, toggle 1 shows set_icon while toggle 2 and push show set_icon_f, and each
        // click swaps the icon.
        assertEquals(R.drawable.set_icon, icon(activity, R.id.setting_toggle_icon));
        assertEquals(R.drawable.set_icon_f, icon(activity, R.id.setting_toggle2_icon));
        assertEquals(R.drawable.set_icon_f, icon(activity, R.id.setting_push_icon));

        // toggle 1 on (wifi-only play), toggle 2 off (no mobile-data reminder): off wifi, play is held
        activity.findViewById(R.id.setting_toggle_row).performClick();
        activity.findViewById(R.id.setting_toggle2_row).performClick();
        assertEquals(R.drawable.set_icon_f, icon(activity, R.id.setting_toggle_icon));
        assertEquals(R.drawable.set_icon, icon(activity, R.id.setting_toggle2_icon));
        // A one-element array lets the anonymous listener record onOk from inside the callback.
        final boolean[] ok = new boolean[1];
        ConfirmListener play = new ConfirmListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onOk() {
                ok[0] = true;
            }
        };
        NetworkPromptHelper.checkNetworkPrompt(activity, play);
        // Play is held: onOk has not run, and the dialog shown carries the video_notification text
        // as its title.
        assertFalse(ok[0]);
        assertEquals(activity.getString(R.string.video_notification),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.action_dialog_title)).getText().toString());
        // toggle 1 off again: play goes ahead at once
        activity.findViewById(R.id.setting_toggle_row).performClick();
        NetworkPromptHelper.checkNetworkPrompt(activity, play);
        // ok was still false before this call, so this proves onOk ran synchronously inside
        // checkNetworkPrompt.
        assertTrue(ok[0]);

        // The push row drives JPushInterface: the first click stops push and the second resumes
        // it.
        activity.findViewById(R.id.setting_push_row).performClick();
        assertEquals(R.drawable.set_icon, icon(activity, R.id.setting_push_icon));
        assertTrue(JPushInterface.isPushStopped(activity));
        activity.findViewById(R.id.setting_push_row).performClick();
        assertEquals(R.drawable.set_icon_f, icon(activity, R.id.setting_push_icon));
        assertFalse(JPushInterface.isPushStopped(activity));

        activity.findViewById(R.id.setting_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
