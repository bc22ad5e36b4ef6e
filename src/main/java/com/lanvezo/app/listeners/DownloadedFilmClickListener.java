/*
 * Turns a tap on a downloaded-film row into a selection change request, after reporting the view
 * to MobileDispatcher: DownloadedAdapter's listener gets the row position and the inverse of the
 * film's selected flag.
 */
package com.lanvezo.app.listeners;

import android.view.View;

import com.lanvezo.app.bean.DownloadedFilm;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;

import java.util.ArrayList;
import java.util.List;

class DownloadedFilmClickListener implements View.OnClickListener {

	final DownloadedAdapter owner;
	final int position;
	final DownloadedFilm film;

	DownloadedFilmClickListener(final DownloadedAdapter owner, final int position, final DownloadedFilm film) {
		this.owner = owner;
		this.position = position;
		this.film = film;
	}

    @Override
    public void onClick(View v) {
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/lanvezo/app/adapter/DownloadedAdapter$1", "onClick",
                "onClick(Landroid/view/View;)V");
        // A film that reports isSelected() true produces onSelectChanged(position, false); the
        // film object itself is left unchanged, and a null listener drops the tap.
        if (null != owner.listener)
            owner.listener.onSelectChanged(position, !film.isSelected());
    }

}
