// Stand-in for TimePickerDialog (com.jzxiang.pickerview.TimePickerDialog): a DialogFragment with an android DatePicker
// between min and max; the sure button reports the picked day (at the current millis' time of day) to OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private Builder b = new Builder();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The library's dialog shows its own scrolling wheels. This stub shows the platform
        // DatePicker instead, so only a day can be picked, whatever was set up in the Builder.
        final DatePicker picker = new DatePicker(getActivity());
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(b.current);
        picker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
        if (b.min > 0) picker.setMinDate(b.min);
        if (b.max > 0) picker.setMaxDate(b.max);
        return new AlertDialog.Builder(getActivity())
                .setTitle(b.title)
                .setView(picker)
                .setNegativeButton(b.cancel, null)
                .setPositiveButton(b.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        b.current = c.getTimeInMillis();
                        if (b.listener != null) b.listener.onDateSet(TimePickerDialog.this, b.current);
                    }
                })
                .create();
    }

    /** The chain BuildActivity uses; wheel colours, text size, cyclic and unit texts are accepted and not used. */
    public static class Builder {
        OnDateSetListener listener;
        String cancel = "Cancel", sure = "OK", title = "";
        long min, max, current = System.currentTimeMillis();

        /** setCallBack. */
        public Builder a(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        /** setCancelStringId. */
        public Builder a(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /** setSureStringId. */
        public Builder b(String sure) {
            this.sure = sure;
            return this;
        }

        /** setTitleStringId. */
        public Builder c(String title) {
            this.title = title;
            return this;
        }

        /** setYearText. */
        public Builder d(String unit) {
            return this;
        }

        /** setMonthText. */
        public Builder e(String unit) {
            return this;
        }

        /** setDayText. */
        public Builder f(String unit) {
            return this;
        }

        /** setCyclic. */
        public Builder a(boolean cyclic) {
            return this;
        }

        /** setMinMillseconds. */
        public Builder a(long millis) {
            min = millis;
            return this;
        }

        /** setMaxMillseconds. */
        public Builder b(long millis) {
            max = millis;
            return this;
        }

        /** setCurrentMillseconds. */
        public Builder c(long millis) {
            current = millis;
            return this;
        }

        /** setThemeColor. */
        public Builder a(int color) {
            return this;
        }

        /** setType. */
        public Builder a(Type type) {
            // The type is ignored here, and the picker always offers year, month and day. The
            // library builds only the wheels that the given Type names.
            return this;
        }

        /** setWheelItemTextNormalColor. */
        public Builder b(int color) {
            return this;
        }

        /** setWheelItemTextSelectorColor. */
        public Builder c(int color) {
            return this;
        }

        /** setWheelItemTextSize. */
        public Builder d(int size) {
            return this;
        }

        /** build. */
        public TimePickerDialog a() {
            TimePickerDialog d = new TimePickerDialog();
            d.b = this;
            return d;
        }
    }
}
