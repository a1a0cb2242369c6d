// Stand-in for the Android-PickerView library's TimePickerView: shows Android's DatePickerDialog
// (when year, month or day is asked) and then TimePickerDialog (when hour or minute is asked).
// Fields not asked keep the current time; seconds are 0.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type[0] || type[1] || type[2]) {
            new DatePickerDialog(context, (view, year, month, day) -> {
                c.set(year, month, day);
                pickTime(c);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            pickTime(c);
        }
    }

    private void pickTime(Calendar c) {
        if (type[3] || type[4]) {
            new TimePickerDialog(context, (view, hour, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                listener.onTimeSelect(c.getTime(), null);
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
        } else {
            listener.onTimeSelect(c.getTime(), null);
        }
    }
}
