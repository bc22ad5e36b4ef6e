/*
 * Shows a list of strings in a styled Dialog with a title and a close control. The caller fills it
 * with setItems and receives taps through setOnItemClickListener, whose positions index into the
 * items list.
 */
package com.lanvezo.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvezo.app.R;

import java.util.List;

/** A titled list of choices with a close button. */
public class CustomListDialog extends Dialog {
    private final TextView titleView;
    private final ListView listView;

    public CustomListDialog(Context context) {
        super(context, R.style.ACTIONDIALOG);
        setContentView(R.layout.custom_list_dialog);
        titleView = (TextView) findViewById(R.id.custom_list_title);
        listView = (ListView) findViewById(R.id.custom_list);
        // The close control gets a DismissClickListener bound to this dialog, wired once here.
        findViewById(R.id.custom_list_close).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Unlike ActionDialog, a null title is not hidden; the view just shows no text.
        titleView.setText(title);
    }

    public void setItems(List<String> items) {
        // Each call replaces the adapter. The ArrayAdapter draws from the given list, and each
        // item uses the platform's one-line row layout.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
