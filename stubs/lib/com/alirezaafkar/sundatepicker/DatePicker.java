// Stands in for SunDatePicker's DatePicker (com.alirezaafkar:sundatepicker, which no registry serves): a Persian-calendar date dialog.
package com.alirezaafkar.sundatepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;
import com.ibm.icu.text.DateFormatSymbols;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

/** Lets the user pick a Persian year, month and day; OK hands the listener that day. */
public class DatePicker extends DialogFragment {
    private static final String DAY = "day", MONTH = "month", YEAR = "year";
    private static final ULocale PERSIAN = new ULocale("fa_IR@calendar=persian");

    private DateSetListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = requireArguments();
        final NumberPicker yearPicker = new NumberPicker(context);
        final NumberPicker monthPicker = new NumberPicker(context);
        final NumberPicker dayPicker = new NumberPicker(context);
        yearPicker.setMinValue(1300);
        yearPicker.setMaxValue(1500);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(args.getInt(YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(new DateFormatSymbols(Calendar.getInstance(PERSIAN), PERSIAN).getMonths());
        monthPicker.setValue(args.getInt(MONTH));
        dayPicker.setMinValue(1);
        // The last day follows the picked year and month (29, 30 or 31).
        NumberPicker.OnValueChangeListener fitDays =
                (picker, oldValue, newValue) -> dayPicker.setMaxValue(daysIn(yearPicker.getValue(), monthPicker.getValue()));
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        fitDays.onValueChange(null, 0, 0);
        dayPicker.setValue(Math.min(args.getInt(DAY), dayPicker.getMaxValue()));

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(yearPicker);
        layout.addView(monthPicker);
        layout.addView(dayPicker);
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
                    // A picker rebuilt by the system after a configuration change has lost its listener.
                    if (listener != null) {
                        listener.onDateSet(getId(), toCalendar(day, month, year), day, month, year);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static Calendar persian(int day, int month, int year) {
        Calendar persian = Calendar.getInstance(PERSIAN);
        persian.clear();
        persian.set(year, month - 1, day);
        return persian;
    }

    private static int daysIn(int year, int month) {
        return persian(1, month, year).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The start of that Persian day in the default time zone, as a java.util.Calendar. */
    private static java.util.Calendar toCalendar(int day, int month, int year) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTimeInMillis(persian(day, month, year).getTimeInMillis());
        return calendar;
    }

    public static class Builder {
        private final Bundle args = new Bundle();

        /** Starts on today's Persian date. */
        public Builder() {
            Calendar today = Calendar.getInstance(PERSIAN);
            date(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
        }

        /** The Persian date the picker opens on; month is 1-12. */
        public Builder date(int day, int month, int year) {
            args.putInt(DAY, day);
            args.putInt(MONTH, month);
            args.putInt(YEAR, year);
            return this;
        }

        public DatePicker build(DateSetListener listener) {
            DatePicker picker = new DatePicker();
            picker.setArguments(new Bundle(args));
            picker.listener = listener;
            return picker;
        }
    }
}
