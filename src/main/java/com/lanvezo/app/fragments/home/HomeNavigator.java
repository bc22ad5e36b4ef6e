/*
 * Turns a home entry's attr and fields into an Intent for the matching screen and starts it from
 * the given context. Each target gets only the extras it reads, under its own key names, so the
 * same title or url travels as "name", "title" or "EXTRA_TITLE" depending on the screen.
 */
package com.lanvezo.app.fragments.home;

import android.content.Context;
import android.content.Intent;

import com.lanvezo.app.activity.FilmDetailActivity;
import com.lanvezo.app.activity.HuodongActivity;
import com.lanvezo.app.activity.NaviActivity;
import com.lanvezo.app.activity.WebPageActivity;
import com.lanvezo.app.activity.VodActivity;
import com.lanvezo.app.activity.ZhiboActivity;
import com.lanvezo.player.PlayerActivity;

/**
 * Opens what a home block or item stands for, chosen by its attr: "film" the film detail,
 * "web" a web page, "huodong" the activity page, "live" the live list, "category" the
 * category list, "vod" the on-demand prompt, "play" the full-screen player. Another attr opens
 * nothing.
 */
public class HomeNavigator {

    /**
     * Only "film", "vod" and "play" use pid, and only "film" uses img; other targets drop them. A
     * null attr matches no constant-first equals check and falls through to the no-op branch.
     */
    public static void open(Context context, String attr, String pid, String title, String url, String img) {
        Intent intent;
        if ("film".equals(attr)) {
            intent = new Intent(context, FilmDetailActivity.class);
            intent.putExtra("vid", pid);
            intent.putExtra("name", title);
            intent.putExtra("image", img);
            intent.putExtra("vote_url", url);
            intent.putExtra("attr", attr);
        } else if ("web".equals(attr)) {
            intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_URL", url);
        } else if ("huodong".equals(attr)) {
            intent = new Intent(context, HuodongActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
        } else if ("live".equals(attr)) {
            intent = new Intent(context, ZhiboActivity.class);
        } else if ("vod".equals(attr)) {
            intent = new Intent(context, VodActivity.class);
            intent.putExtra("vid", pid);
            intent.putExtra("name", title);
        } else if ("play".equals(attr)) {
            intent = new Intent(context, PlayerActivity.class);
            intent.putExtra("vid", pid);
            intent.putExtra("name", title);
            intent.putExtra("url", url);
        } else if ("category".equals(attr)) {
            intent = new Intent(context, NaviActivity.class);
        } else {
            // Returning here means an unknown attr is silently ignored, with no screen and no
            // error.
            return;
        }
        // The context must be able to start activities, for example the hosting Activity, because
        // no new-task flag is added.
        context.startActivity(intent);
    }
}
