// Stand-in for TimePickerDialog (com.jzxiang.pickerview.listener.OnDateSetListener): onDateSet, also as obfuscated a.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    default void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        a(timePickerView, millseconds);
    }

    default void a(TimePickerDialog timePickerView, long millseconds) {
    }
}
