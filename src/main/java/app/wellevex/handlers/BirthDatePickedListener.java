/*
 * Receives the date chosen in the picker that BirthDatePickerFunction opens and writes it into the
 * owner activity's birth-date field as year/month/day.
 */
package app.wellevex.handlers;

import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;
import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;

import java.util.Calendar;

public final class BirthDatePickedListener implements DateSetListener {
    public final BirthDatePickerFunction owner;

    public BirthDatePickedListener(BirthDatePickerFunction birthDatePickerFunction) {
        this.owner = birthDatePickerFunction;
    }

    /**
     * The parts are joined unpadded, so month 5 and day 3 appear as 5 and 3, not 05 and 03; the
     * picker id and calendar arguments are ignored.
     */
    @Override // com.alirezaafkar.sundatepicker.interfaces.DateSetListener
    public final void onDateSet(int pickerId, Calendar calendar, int day, int month, int year) {
        ((TextInputEditText) this.owner.activity.findCachedView(R.id.editTextBirthDate)).setText(year + "/" + month + "/" + day);
    }
}
