/*
 * Opens a date picker for the birth-date field of the edit-user screen, preset from the field's
 * current text. It builds an ICU calendar for the persianULocale locale and either parses the text
 * into it with the activity's date parser or moves thirty years back when the field is blank. It
 * then passes day, one-based month and year to the picker. The chosen date comes back through
 * BirthDatePickedListener, which writes it into the same field.
 */
package app.wellevex.handlers;

import androidx.fragment.app.FragmentManager;

import com.alirezaafkar.sundatepicker.DatePicker;
import com.alirezaafkar.sundatepicker.interfaces.DateSetListener;
import com.google.android.material.textfield.TextInputEditText;
import com.ibm.icu.util.Calendar;

import app.util.LocaleConstants;
import app.ui.util.UiExtensionsKt;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;

import java.text.ParsePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class BirthDatePickerFunction extends Lambda<Unit> implements Function0<Unit> {
    public final EditUserActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        Calendar calendar = Calendar.getInstance(LocaleConstants.persianULocale);
        String birthDateText = String.valueOf(((TextInputEditText) this.activity.findCachedView(R.id.editTextBirthDate))
                .getText());
        // Without a birth date the picker opens thirty years back.
        if (StringsKt.isBlank(birthDateText)) {
            calendar.add(Calendar.YEAR, -30);
        } else {
            // Parsing fills the calendar starting at index 0 of the text; the ParsePosition is not
            // checked afterwards, so text that fails to parse is not reported here.
            this.activity.dateParser.parse(birthDateText, calendar, new ParsePosition(0));
        }
        DatePicker.Builder builder = new DatePicker.Builder();
        // ICU calendar months are zero-based, so one is added before the month goes to the picker:
        // MONTH 0 becomes month 1.
        builder.date(calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
        DateSetListener dateSetListener = new BirthDatePickedListener(this);
        DatePicker datePicker = builder.build(dateSetListener);
        Intrinsics.checkNotNullExpressionValue(datePicker, "DatePicker.Builder()\n   \u2026xt(\"$year/$month/$day\") }");
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // The picker is shown through the activity's support fragment manager, so it is hosted as
        // a fragment of that activity.
        UiExtensionsKt.show(datePicker, supportFragmentManager);
        return Unit.INSTANCE;
    }

    public BirthDatePickerFunction(EditUserActivity editUserActivity) {
        super(0);
        this.activity = editUserActivity;
    }
}
