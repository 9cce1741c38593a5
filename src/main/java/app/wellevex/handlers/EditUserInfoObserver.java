/*
 * Fills the edit-user form when user info arrives from a LiveData. It dismisses the loading dialog
 * and copies first name, last name and phone number into their fields. It formats the birth date
 * with the activity's date parser. It then maps the gender id onto the activity's gender and
 * genderText fields before writing that text to the gender field.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ULocale;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;
import ir.welsaza.wellevex.people.core.sealed.Gender;
import ir.welsaza.wellevex.people.model.UserInfo;
import org.joda.time.LocalDate;

public final class EditUserInfoObserver implements Observer {
    public final EditUserActivity activity;

    public EditUserInfoObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        UserInfo userInfo = (UserInfo) value;
        this.activity.dismissLoadingDialog();
        ((TextInputEditText) this.activity.findCachedView(R.id.editTextFirstName)).setText(userInfo.getFirstName());
        ((TextInputEditText) this.activity.findCachedView(R.id.editTextLastName)).setText(userInfo.getLastName());
        ((TextInputEditText) this.activity.findCachedView(R.id.editTextPhoneNumber)).setText(userInfo.getPhoneNumber());
        LocalDate birthDate = userInfo.getBirthDate();
        // Birth date and gender are optional: when either is null, its field is left as it was.
        if (birthDate != null) {
            // The date goes into an English-locale ICU calendar through a java.util.Date, and the
            // activity's parser then renders that calendar in its own format.
            Calendar calendar = Calendar.getInstance(ULocale.ENGLISH);
            calendar.setTime(birthDate.toDate());
            ((TextInputEditText) this.activity.findCachedView(R.id.editTextBirthDate)).setText(this.activity.dateParser.format(calendar));
        }
        Number genderId = userInfo.getGenderId();
        if (genderId != null) {
            // The id is narrowed to a byte before it is compared with each Gender id. An id
            // matching neither keeps the activity's previous gender values, and those values are
            // still written to the field.
            byte byteValue = genderId.byteValue();
            Gender male = Gender.Male.INSTANCE;
            if (byteValue == male.getId()) {
                this.activity.gender = male.getId();
                this.activity.genderText = male.getText();
            } else {
                Gender female = Gender.Female.INSTANCE;
                if (byteValue == female.getId()) {
                    this.activity.gender = female.getId();
                    this.activity.genderText = female.getText();
                }
            }
            ((TextInputEditText) this.activity.findCachedView(R.id.editTextGender)).setText(this.activity.genderText);
        }
    }
}
