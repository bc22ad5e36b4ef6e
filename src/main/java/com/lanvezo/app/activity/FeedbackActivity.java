/*
 * Collects free-text feedback and sends it when the submit button is tapped, and the back button
 * closes the screen through its own listener. getContent posts the text under "content" and passes
 * the reply on to FeedbackSubmitCallback.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvezo.app.http.RequestHelper;
import com.lanvezo.app.R;
import com.lanvezo.app.dialog.LoadingDialogManager;
import com.lanvezo.app.request.FilmRequest;

/** Sends the user's feedback text. */
public class FeedbackActivity extends Activity {
    Context context;
    EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.misc_feedback);
        context = this;
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        findViewById(R.id.feedback_submit).setOnClickListener(new FeedbackSubmitListener(this));
        findViewById(R.id.feedback_back).setOnClickListener(new FeedbackCloseListener(this));
    }

    /** Posts the text to url; the loading dialog hides on any reply. */
    void getContent(String url) {
        FilmRequest request = new FilmRequest(this, url);
        // The text is read at send time, so the request carries whatever the field holds then,
        // even an empty string.
        request.put("content", contentEdit.getText().toString());
        final FeedbackSubmitCallback callback = new FeedbackSubmitCallback(this);
        RequestHelper.send(this, request, (root, data) -> {
            // The loading dialog is hidden before the callback runs, on success and failure alike,
            // so it never outlives the request.
            LoadingDialogManager.hideLoading();
            callback.dealDataAfterTaskFinished(root, data);
        });
    }
}
