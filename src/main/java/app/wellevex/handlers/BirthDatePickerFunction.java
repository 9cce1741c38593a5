package app.wellevex.handlers;

import com.google.android.material.textfield.TextInputEditText;

import app.util.LocaleConstants;
import app.ui.util.UiExtensionsKt;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;

import java.text.ParsePosition;

public final class BirthDatePickerFunction extends t.y.c.l_2 implements t.y.b.a {
    public final EditUserActivity activity;

    @Override // t.y.b.a
    public Object invoke() {
        q.f.a.f.f_2 calendar = q.f.a.f.f_2.J(LocaleConstants.CALENDAR_LOCALE);
        String db = q.b.a.a.a.z((TextInputEditText) this.activity.findCachedView(R.id.editTextBirthDate),
                "editTextBirthDate");
        // Without a birth date the picker opens thirty years back.
        if (t.d0.i.j(db)) {
            calendar.g(1, -30);
        } else {
            this.activity.dateParser.l(db, calendar, new ParsePosition(0));
        }
        q.a.a.a.a_2 builder = new q.a.a.a.a_2();
        builder.b(calendar.w(5), calendar.w(2) + 1, calendar.w(1));
        q.a.a.f.b builder2 = new BirthDatePickedListener(this);
        q.a.a.a datePicker = builder.a(builder2);
        t.y.c.j.d(datePicker, "DatePicker.Builder()\n   \u2026xt(\"$year/$month/$day\") }");
        n.k.b.d0 supportFragmentManager = this.activity.n();
        t.y.c.j.d(supportFragmentManager, "supportFragmentManager");
        UiExtensionsKt.show(datePicker, supportFragmentManager);
        return t.s_2.a;
    }

    public BirthDatePickerFunction(EditUserActivity editUserActivity) {
        super(0);
        this.activity = editUserActivity;
    }
}
