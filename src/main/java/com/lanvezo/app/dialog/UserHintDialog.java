/*
 * Hint dialog showing a title and up to two optional lines of text. The constructor keeps the
 * first two varargs strings and ignores any more. onCreate sets the title and reveals each line's
 * view only when its string is not empty.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanvezo.app.R;
import com.lanvezo.app.util.StringUtil;

public class UserHintDialog extends Dialog {
    private String info1;
    private String info2;
    private String title;

    public UserHintDialog(Context context, String title, String... texts) {
        super(context, R.style.USER_HINT_TRANSDIALOG);
        this.title = title;
        // Example: one string fills info1 only; no strings, or a null array, leaves both null.
        if (texts != null) {
            if (texts.length > 0) {
                this.info1 = texts[0];
            }
            if (texts.length > 1) {
                this.info2 = texts[1];
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_hint_dialog);
        TextView titleView = (TextView) findViewById(R.id.hint_title);
        TextView info1View = (TextView) findViewById(R.id.hint_info1);
        TextView info2View = (TextView) findViewById(R.id.hint_info2);
        titleView.setText(this.title);
        // An empty line leaves its view at the layout's own visibility, so it stays hidden only if
        // the layout hides it.
        if (!StringUtil.isEmpty(this.info1)) {
            info1View.setVisibility(View.VISIBLE);
            info1View.setText(this.info1);
        }
        if (!StringUtil.isEmpty(this.info2)) {
            info2View.setVisibility(View.VISIBLE);
            info2View.setText(this.info2);
        }
    }
}
