package app.wellevex.handlers;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;

import java.util.Calendar;

public final class BirthDatePickedListener implements q.a.a.f.b {
    public final BirthDatePickerFunction owner;

    public BirthDatePickedListener(BirthDatePickerFunction birthDatePickerFunction) {
        this.owner = birthDatePickerFunction;
    }

    @Override // q.a.a.f.b
    public final void a(int pickerId, Calendar date, int year, int month, int day) {
        ((TextInputEditText) this.owner.activity.findCachedView(R.id.editTextBirthDate)).setText(day + "/" + month + "/" + year);
    }
}
