package com.lanvezo.app.film;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.TestServer;
import com.lanvezo.app.activity.FilmDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FilmDetailTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void opensAFilmAfterTheNetworkPrompt() throws Exception {
        FilmDetailActivity activity = Film.open("f1008", "山海情");
        TextView desc = activity.findViewById(R.id.film_desc);
        Film.waitFor(() -> desc.getText().toString().contains("西海固"));
        View banner = activity.findViewById(R.id.film_banner_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // the recommendations arrived: the list swaps in
        Film.waitFor(() -> {
            activity.findViewById(R.id.film_recommend).performClick();
            return activity.findViewById(R.id.film_recommend_layout).getVisibility() == View.VISIBLE;
        });
        assertEquals(View.GONE, activity.findViewById(R.id.film_detail_layout).getVisibility());
    }

    @Test
    public void cancellingThePromptClosesAndAFailedLoadOffersARetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilmDetailActivity.class)
                .putExtra("vid", "nope").putExtra("name", "?");
        ActivityController<FilmDetailActivity> controller = Robolectric.buildActivity(FilmDetailActivity.class, intent).setup();
        Film.press(R.id.action_dialog_cancel);
        assertTrue(controller.get().isFinishing());

        FilmDetailActivity activity = Film.open("nope", "?");
        View playIcon = activity.findViewById(R.id.film_play_icon);
        Film.waitFor(() -> playIcon.getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.film_loading).getVisibility() == View.GONE);
        // the retry loads again
        playIcon.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.film_loading).getVisibility());
    }
}
