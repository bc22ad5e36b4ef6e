/*
 * Shows the scan page and wires its close and confirm buttons to listeners that receive this
 * screen.
 */
package com.lanvezo.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanvezo.app.R;

/** 扫一扫: the scan page with its close and confirm buttons (scanning needs a camera: none here). */
public class CodeScanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_scan);
        findViewById(R.id.scan_close).setOnClickListener(new CodeScanCloseListener(this));
        findViewById(R.id.scan_confirm).setOnClickListener(new CodeScanConfirmListener(this));
    }
}
