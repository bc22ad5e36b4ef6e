/*
 * Dialog offering two pay buttons. Each button's listener reports a fixed code to PayTypeListener
 * and closes the dialog: WxPayClickListener gives 2 and AliPayClickListener gives 1.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.lanvezo.app.R;

public class PayTypeDialog extends Dialog {
    private Context context;
    /**
     * Package-private so the click listeners can reach it; they call it directly, so a non-null
     * listener is required.
     */
    PayTypeListener listener;
    private ImageView wxPayImage;
    private ImageView aliPayImage;

    public interface PayTypeListener {
        void onPayTypeSelected(int i);
    }

    public PayTypeDialog(Context context, PayTypeListener listener) {
        super(context, R.style.USER_TRANSDIALOG);
        this.context = context;
        this.listener = listener;
    }

    private void bindViews() {
        this.wxPayImage = (ImageView) findViewById(R.id.wxPayImg);
        this.aliPayImage = (ImageView) findViewById(R.id.aliPayImg);
    }

    private void bindListeners() {
        this.wxPayImage.setOnClickListener(new WxPayClickListener(this));
        this.aliPayImage.setOnClickListener(new AliPayClickListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paytype_dialog);
        // Views must be bound after setContentView and before bindListeners, which dereferences
        // them.
        bindViews();
        bindListeners();
    }
}
