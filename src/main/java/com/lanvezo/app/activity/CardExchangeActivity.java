/*
 * Takes a card code and runs SendExchangeTask on submit; closePage finishes the screen for the
 * listeners.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvezo.app.R;
import com.lanvezo.app.bean.TaskResult;

/** 兑换码: redeems a VIP card code. */
public class CardExchangeActivity extends Activity {
    Activity activity;
    EditText codeInput;
    TaskResult exchangeResult;
    boolean isExchanging;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_exchange);
        activity = this;
        codeInput = (EditText) findViewById(R.id.card_code);
        findViewById(R.id.card_submit).setOnClickListener(new CardExchangeSubmitListener(this));
        findViewById(R.id.card_cancel).setOnClickListener(new CardExchangeCancelListener(this));
    }

    void startExchange() {
        // While isExchanging is true, a submit starts no second exchange.
        if (!isExchanging) {
            new SendExchangeTask(this).execute(new String[0]);
        }
    }

    void closePage() {
        finish();
    }
}
