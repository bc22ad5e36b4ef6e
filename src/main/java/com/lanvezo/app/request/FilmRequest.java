/*
 * Adds the current token to requests on whatever path the caller passes, usually one of these
 * constants. The second constructor also adds the video id as vid.
 */
package com.lanvezo.app.request;

import android.content.Context;

import com.lanvezo.app.user.UserSession;

/** A request with the user's token: the film and player requests, favourites, history and feedback. */
public class FilmRequest extends BaseRequest {
    public static final String DETAIL = "/film/detail";
    public static final String EPISODES = "/film/episodes";
    public static final String RECOMMEND = "/film/recommend";
    public static final String PLAY_INFO = "/film/playinfo";
    public static final String AUTH = "/film/auth";
    public static final String RECORD = "/film/record";

    public FilmRequest(Context context, String path) {
        super(context, path);
        put("token", UserSession.getToken());
    }

    public FilmRequest(Context context, String path, String vid) {
        this(context, path);
        // A null vid is dropped by put, so the request then goes out with only the token.
        put("vid", vid);
    }
}
