/*
 * Handles a tap on an entry of the feedback choice list. Positions inside the JSON array send that
 * entry's text as feedback through getContent after showing a loading dialog. The position just
 * past the array opens the free-text feedback dialog, and the list dialog is closed in every case.
 */
package com.lanvezo.player;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lanvezo.app.dialog.CustomListDialog;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.cloudwise.agent.app.mobile.events.MobileDispatcher;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

class FeedbackItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final JsonNode node;
    final BasePlayerActivity activity;
    final Context context;
    final CustomListDialog dialog;

    FeedbackItemClickListener(BasePlayerActivity activity, JsonNode node, Context context, CustomListDialog dialog) {
        this.activity = activity;
        this.node = node;
        this.context = context;
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        List<Object> list = new ArrayList<>();
        list.add(adapterview);
        list.add(view);
        list.add(Integer.valueOf(i));
        list.add(Long.valueOf(l));
        MobileDispatcher.monitorListener(list, "com/lanvezo/player/BasePlayerActivity$12", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // The else belongs to the inner if, so a null node runs neither branch. For example, with
        // three answers, taps 0 to 2 submit and tap 3 opens input.
        if(node != null)
        if(i < node.size())
        {
            LoadingDialogManager.showLoading(context, false);
            activity.getContent("https://api.videoapp.example/feedback", node.get(i).asText());
        } else
        // the entry after the predefined answers opens free-text input
        if(i == node.size())
            BasePlayerActivity.showFeedbackInput(activity,context);
        dialog.dismiss();
    }
}
