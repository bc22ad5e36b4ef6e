// Stand-in for the date picker dialog library (net.simonvt.datepicker, not served by any
// registry): a small Dialog on android.widget.DatePicker. It starts at initDate ("y-M-d", else
// today) and hands the picked date (month from 0) to IgetDate when OK is pressed.
package net.simonvt.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.util.Calendar;

public class DatePickDialog extends Dialog {

    public interface IgetDate {
        void getDate(int year, int month, int day);
    }

    private final DatePicker picker;

    public DatePickDialog(Context context, final IgetDate listener, String title, String ok, String cancel, String initDate) {
        super(context);
        setTitle(title);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = c.get(Calendar.DAY_OF_MONTH);
        try {
            String[] parts = initDate.trim().split("-");
            int y = Integer.parseInt(parts[0]), m = Integer.parseInt(parts[1]) - 1, d = Integer.parseInt(parts[2]);
            if (m >= 0 && m < 12 && d >= 1 && d <= 31) {
                year = y;
                month = m;
                day = d;
            }
        } catch (RuntimeException ignored) {
            // no usable initial date: start at today
        }
        picker = new DatePicker(context);
        picker.init(year, month, day, null);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(picker);
        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(v -> dismiss());
        Button okButton = new Button(context);
        okButton.setText(ok);
        okButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.getDate(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancelButton, half);
        buttons.addView(okButton, new LinearLayout.LayoutParams(half));
        root.addView(buttons);
        setContentView(root);
    }

    public DatePicker getDatePicker() {
        return picker;
    }
}
