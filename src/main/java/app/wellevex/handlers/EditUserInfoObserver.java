package app.wellevex.handlers;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;
import ir.welsaza.wellevex.people.core.sealed.Gender;
import ir.welsaza.wellevex.people.model.UserInfo;

public final class EditUserInfoObserver<T> implements n.o.s_2 {
    public final EditUserActivity activity;

    public EditUserInfoObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // n.o.s_2
    public void a(Object userInfo) {
        UserInfo it = (UserInfo) userInfo;
        this.activity.dismissLoadingDialog();
        ((TextInputEditText) this.activity.findCachedView(R.id.editTextFirstName)).setText(it.getFirstName());
        ((TextInputEditText) this.activity.findCachedView(R.id.editTextLastName)).setText(it.getLastName());
        ((TextInputEditText) this.activity.findCachedView(R.id.editTextPhoneNumber)).setText(it.getPhoneNumber());
        w.a.a.n_2 birthDate = it.getBirthDate();
        if (birthDate != null) {
            q.f.a.f.f_2 calendar = q.f.a.f.f_2.J(q.f.a.f.o0.k_3);
            calendar.v0(birthDate.q());
            ((TextInputEditText) this.activity.findCachedView(R.id.editTextBirthDate)).setText(this.activity.dateParser.format(calendar));
        }
        Number genderId = it.getGenderId();
        if (genderId != null) {
            byte byteValue = genderId.byteValue();
            Gender male = Gender.Male.INSTANCE;
            if (byteValue == male.getId()) {
                this.activity.gender = male.getId();
                this.activity.phone = male.getText();
            } else {
                Gender female = Gender.Female.INSTANCE;
                if (byteValue == female.getId()) {
                    this.activity.gender = female.getId();
                    this.activity.phone = female.getText();
                }
            }
            ((TextInputEditText) this.activity.findCachedView(R.id.editTextGender)).setText(this.activity.phone);
        }
    }
}
