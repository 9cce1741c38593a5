package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.wellevex.handlers.CoroutineUtilsKt;
import app.viewmodel.ConfirmSignInCoroutine;
import app.viewmodel.RequestResetPasswordCoroutine;
import app.viewmodel.SignInConfirmViewModel;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import ir.welsaza.wellevex.people.model.SignInConfirmData;

import java.util.Objects;

import t.y.c.j;

/**
 * Mode 0 signs in with the typed password, and mode 1 asks for a password reset. Any other mode
 * throws NullPointerException.
 */
public final class SignInConfirmClickListener implements View.OnClickListener {

    // 0: sign in with the password, 1: request a password reset
    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ((SignInConfirmActivity)this.activity).showProgressDialog();

            SignInConfirmViewModel viewModel = ((SignInConfirmActivity)this.activity).getViewModel();
            // The phone number comes from the activity's user rather than an input field, in both
            // modes.
            String phoneNumber = SignInConfirmActivity.getUser((SignInConfirmActivity)this.activity)
                    .getPhoneNumber();
            Objects.requireNonNull(viewModel);
            j.e(phoneNumber, "phoneNumber");
            CoroutineUtilsKt.launch(n.h.b.g.E(viewModel), null, null,
                    new RequestResetPasswordCoroutine(viewModel, phoneNumber, null), 3, null);
            return;
        }
        TextInputEditText textInputEditText = (TextInputEditText)((SignInConfirmActivity)this.activity)._$_findCachedViewById(R.id.editTextPassword);
        j.d(textInputEditText, "editTextPassword");
        // Nothing is validated here, so an empty field is sent as an empty password.
        String password = String.valueOf(textInputEditText.getText());

        SignInConfirmData data = new SignInConfirmData(SignInConfirmActivity
                .getUser((SignInConfirmActivity)this.activity)
                .getPhoneNumber(), password);

        ((SignInConfirmActivity)this.activity).showProgressDialog();

        SignInConfirmViewModel viewModel = ((SignInConfirmActivity)this.activity).getViewModel();
        Objects.requireNonNull(viewModel);
        j.e(data, "data");
        CoroutineUtilsKt.launch(n.h.b.g.E(viewModel), null, null,
                new ConfirmSignInCoroutine(viewModel, data, null), 3, null);
    }

    public SignInConfirmClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
