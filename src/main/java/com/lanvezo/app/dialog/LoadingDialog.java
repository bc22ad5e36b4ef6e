/*
 * Spinner dialog. create builds it with a transparent background, inflates trans_dialog, starts
 * the frame animation of its loading ImageView and centres the window.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanvezo.app.R;

class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog loading = new LoadingDialog(context, R.style.TRANSDIALOG);
        loading.getWindow().setBackgroundDrawableResource(R.color.transparent);
        View layout = LayoutInflater.from(context).inflate(R.layout.trans_dialog, null);
        loading.setContentView(layout);
        ((AnimationDrawable) ((ImageView) layout.findViewById(R.id.loading)).getDrawable()).start();
        // 17 is Gravity.CENTER, which centres the window both ways.
        loading.getWindow().getAttributes().gravity = 17;
        return loading;
    }
}
