/*
 * Dialog-only activity that asks whether to play an on-demand programme, using the vid and name
 * extras. With no vid it offers just an OK button with a no-episode message. Otherwise play and
 * cancel buttons are shown, and play leads to playVideoNow. The activity finishes whenever the
 * dialog is dismissed, so it never stays open without the dialog.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.util.StringUtil;

/** The on-demand prompt (extras vid, name): play the programme now, or not. */
public class VodActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String vid = getIntent().getStringExtra("vid");
        String name = getIntent().getStringExtra("name");
        ActionDialog dialog = new ActionDialog(this);
        dialog.setTitle(getString(R.string.film_vod_title));
        // A null or empty vid both take this branch, so name is never shown in that case.
        if (StringUtil.isEmpty(vid)) {
            dialog.setMessage(getString(R.string.film_no_episode));
            dialog.setPositiveButton(getString(R.string.film_ok), new VodDismissClickListener(this, dialog));
        } else {
            // name is formatted into the message as given, so a missing name extra is formatted as
            // null.
            dialog.setMessage(getString(R.string.film_vod_message, name));
            dialog.setPositiveButton(getString(R.string.film_vod_play), new VodPlayClickListener(this, dialog, vid, name));
            dialog.setNegativeButton(getString(R.string.film_cancel), new VodCancelClickListener(this, dialog));
        }
        // Every way the dialog closes, including the back key, reaches this listener and finishes
        // the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    /** Opens the programme's detail page, where it plays. */
    void playVideoNow(String vid, String name) {
        Intent intent = new Intent(this, FilmDetailActivity.class);
        intent.putExtra("vid", vid);
        intent.putExtra("name", name);
        startActivity(intent);
        finish();
    }
}
