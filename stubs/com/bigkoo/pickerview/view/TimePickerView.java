// Stand-in for PickerView's com.bigkoo.pickerview.view.TimePickerView: shows the framework's DatePickerDialog
// within the range, starting at the given date; confirming calls onTimeSelect with the chosen day.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView {
    private final DatePickerDialog dialog;
    private final int submitColor, cancelColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, int submitColor, int cancelColor,
                          Calendar start, Calendar end, Calendar date) {
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        Calendar d = date != null ? date : Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, y, m, day) ->
                listener.onTimeSelect(new GregorianCalendar(y, m, day).getTime(), view),
                d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
    }

    public void show() {
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
