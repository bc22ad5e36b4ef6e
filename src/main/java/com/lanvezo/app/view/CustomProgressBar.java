/*
 * A horizontal ProgressBar that can be created from code or XML. Both constructors pass the
 * platform's horizontal style attribute, so the bar draws as a line rather than a spinner.
 */
package com.lanvezo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The upgrade download bar; ProgressBar takes setMax/setProgress from any thread. */
public class CustomProgressBar extends ProgressBar {
    public CustomProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
