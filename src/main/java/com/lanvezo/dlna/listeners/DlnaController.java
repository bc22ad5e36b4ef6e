/*
 * Drives casting from a player screen through DMC. showDeviceDialog builds a single-choice list of
 * DMC.getRenderList() entries in an ActionDialog whose row, OK and cancel listeners each hold this
 * controller. The chosen renderer is kept in renderSelector. playOnRender and playOnPhone then
 * move playback between the renderer and the phone, pausing or restarting the local player.
 */
package com.lanvezo.dlna.listeners;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvezo.app.R;
import com.lanvezo.app.dialog.ActionDialog;
import com.lanvezo.app.util.ToastUtil;
import com.lanvezo.player.BasePlayerActivity;

import middleware.dlna.DMC;
import middleware.dlna.RenderList;

/** Casting a player screen's film: the device dialog, and play on this phone or on a renderer. */
public class DlnaController {

    /** The device picked in the dialog. */
    public static class RenderSelector {
        private RenderList selected;

        public RenderList getSelectedRender() {
            return selected;
        }

        public void setSelectedRender(RenderList render) {
            selected = render;
        }
    }

    /**
     * These fields are package-visible so the dialog listeners in this package can reach them.
     */
    final BasePlayerActivity activity;
    final RenderSelector renderSelector = new RenderSelector();
    ActionDialog deviceDialog;

    public DlnaController(BasePlayerActivity activity) {
        this.activity = activity;
    }

    /** Lists the devices (this phone and the renderers); OK plays on the picked one. */
    public void showDeviceDialog() {
        // A new dialog is built on each call, replacing the reference to the earlier one.
        deviceDialog = new ActionDialog(activity);
        deviceDialog.setTitle(activity.getString(R.string.film_cast_title));
        ListView list = new ListView(activity);
        list.setId(R.id.film_cast_list);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // ArrayAdapter labels each row with the item's toString; the renderer list is read once,
        // when the dialog opens.
        list.setAdapter(new ArrayAdapter<RenderList>(activity, android.R.layout.simple_list_item_single_choice,
                DMC.getRenderList()));
        list.setOnItemClickListener(new DeviceItemClickListener(this));
        deviceDialog.setView(list);
        deviceDialog.setPositiveButton(activity.getString(R.string.film_ok), new DeviceSelectClickListener(this));
        deviceDialog.setNegativeButton(activity.getString(R.string.film_cancel), new DialogDismissClickListener(this));
        deviceDialog.show();
    }

    /** Stops the renderer and plays here. */
    public void playOnPhone() {
        // The stop result is not checked; local playback restarts regardless.
        DMC.DMC_Stop();
        activity.startPlayback();
    }

    /** Hands the play URL to the renderer and plays it there; this phone pauses. */
    public void playOnRender(RenderList render) throws Exception {
        // Each DMC step must return 0, and the first nonzero one ends the chain, so a renderer
        // that refuses the URI is never told to play. A null playUrl fails before any DMC call.
        if (activity.playUrl == null || DMC.DMC_SetRender(render.getUUID()) != 0
                || DMC.DMC_SetURI(activity.playUrl, String.valueOf(activity.getTitle())) != 0
                || DMC.DMC_Play() != 0) {
            ToastUtil.show(activity, activity.getString(R.string.film_cast_failed));
            // The failure is shown as a toast and also thrown with the renderer's name.
            throw new Exception("cast to " + render.getName() + " failed");
        }
        // The phone pauses only after the renderer has accepted play.
        activity.pausePlayback();
        ToastUtil.show(activity, activity.getString(R.string.film_cast_playing, render.getName()));
    }
}
