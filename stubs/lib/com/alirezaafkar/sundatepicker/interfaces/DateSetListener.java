// Stands in for SunDatePicker's DateSetListener (com.alirezaafkar:sundatepicker, which no registry serves).
package com.alirezaafkar.sundatepicker.interfaces;

import java.util.Calendar;

/** Called with the picked day: the calendar holds it (Gregorian), day, month (1-12) and year are Persian. */
public interface DateSetListener {
    void onDateSet(int id, Calendar calendar, int day, int month, int year);
}
