/*
 * Shows the contact page and wires its two link entries and its close button to listeners that
 * receive this screen.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvezo.app.R;

/** 联系我们: the two partner links and close. */
public class ContactActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        findViewById(R.id.contact_first).setOnClickListener(new ContactOpenFirstListener(this));
        findViewById(R.id.contact_second).setOnClickListener(new ContactOpenSecondListener(this));
        findViewById(R.id.contact_close).setOnClickListener(new ContactCloseListener(this));
    }
}
