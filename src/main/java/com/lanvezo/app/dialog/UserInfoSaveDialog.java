/*
 * Save/cancel confirmation dialog whose button behaviour is supplied by the caller. The dialog
 * binds its two text views in onCreate and installs no listener on them itself.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvezo.app.R;

public class UserInfoSaveDialog extends Dialog {
    private TextView cancelView;
    private Context context;
    private TextView saveView;

    public UserInfoSaveDialog(Context context) {
        super(context, R.style.USER_TRANSDIALOG);
        this.context = context;
    }

    private void bindViews() {
        this.cancelView = (TextView) findViewById(R.id.cancel);
        this.saveView = (TextView) findViewById(R.id.save);
    }

    /**
     * Must be called after the dialog is created, since saveView is bound in onCreate; a null
     * listener leaves any earlier one in place.
     */
    public void setSaveListener(View.OnClickListener listener) {
        if (listener != null) {
            this.saveView.setOnClickListener(listener);
        }
    }

    /**
     * Same rule as setSaveListener, applied to the cancel view.
     */
    public void setCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            this.cancelView.setOnClickListener(listener);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.userinfo_save_dialog);
        bindViews();
    }
}
