/*
 * Holds the app-wide singleton and two pieces of shared state: the film handed from one screen to
 * the download picker, and the live activities kept in ActivityTracker through lifecycle
 * callbacks. Application.onCreate runs before any activity is created, so getInstance and
 * DownloadFileUtil are ready before any screen uses them.
 */
package com.lanvezo.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lanvezo.app.dialog.ActivityTracker;
import com.lanvezo.app.download.DownloadFileUtil;

public class MainApplication extends Application {
    /**
     * Set in onCreate; getInstance returns null before that.
     */
    private static MainApplication instance;
    private Object downloadFilm;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DownloadFileUtil.init(this);
        // Every activity is tracked, so that ActivityTracker.finishAll can close them all.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityTracker.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.remove(activity);
            }
        });
    }

    /** The film whose episodes the download selection screen offers. */
    public void setDownloadFilm(Object film) {
        downloadFilm = film;
    }

    /**
     * Unchecked cast: the caller's target type decides T, so assigning to a type that does not
     * match throws ClassCastException at the caller, while null passes through.
     */
    @SuppressWarnings("unchecked")
    public <T> T getDownloadFilm() {
        return (T) downloadFilm;
    }

    /** Leaves the app: every tracked activity is finished. */
    public void exit() {
        ActivityTracker.finishAll();
    }
}
