/*
 * Builds a styled Dialog from a fixed layout and offers setters for its title, message, body
 * container and two buttons. A text setter hides its view when given null, so an unused title or
 * message takes no space. Each button stays as the layout defines it until a setter makes it
 * visible, and a button given no listener closes the dialog when tapped. The setters only change
 * views looked up in the constructor, so they work before or after show.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvezo.app.R;

/** The app's prompt: a title, a message or a body view, and up to two buttons. */
public class ActionDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout body;
    private final Button okButton;
    private final Button cancelButton;

    public ActionDialog(Context context) {
        super(context, R.style.ACTIONDIALOG);
        setContentView(R.layout.action_dialog);
        titleView = (TextView) findViewById(R.id.action_dialog_title);
        messageView = (TextView) findViewById(R.id.action_dialog_message);
        body = (FrameLayout) findViewById(R.id.action_dialog_body);
        okButton = (Button) findViewById(R.id.action_dialog_ok);
        cancelButton = (Button) findViewById(R.id.action_dialog_cancel);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // GONE rather than INVISIBLE, so a missing title leaves no gap. An empty string is not
        // null, so it still counts as shown.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }

    public void setView(View view) {
        // Clears any earlier body first, so a second call replaces the body instead of stacking
        // onto it. Passing null just empties the body.
        body.removeAllViews();
        if (view != null) {
            // Fills the width and takes the height of its own content.
            body.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(okButton, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(cancelButton, text, listener);
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The default listener only dismisses, so a button shown with a null listener still closes
        // the prompt.
        button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
