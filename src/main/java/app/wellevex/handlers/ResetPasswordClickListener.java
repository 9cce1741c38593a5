/*
 * Handles two clicks on the password-reset screen, chosen by mode. Mode 0 reads the new password,
 * its repeat and the SMS code from the activity's cached views. It puts an error on the
 * TextInputLayout of each field that fails a check, and only when all three checks pass does it
 * show a progress dialog and launch ConfirmResetPasswordCoroutine with reset data and sign-in
 * data. Mode 1 shows the progress dialog, launches ResendCodeCoroutine for the phone number and
 * increments the activity's step counter. Any other mode throws NullPointerException.
 */
package app.wellevex.handlers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.util.ValidationPatterns;
import app.viewmodel.ConfirmResetPasswordCoroutine;
import app.viewmodel.ResendCodeCoroutine;
import app.viewmodel.ResetPasswordViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.model.ResetPasswordConfirmData;
import ir.welsaza.wellevex.people.model.SignInConfirmData;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResetPasswordClickListener implements View.OnClickListener {

    // 0: confirm the new password, 1: resend the verification code
    public final int mode;
    /**
     * Cast to ResetPasswordActivity at every use, so any other type makes onClick fail with
     * ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        String error;
        int mode = this.mode;
        if (mode == 0) {
            TextInputEditText textInputEditText = (TextInputEditText)((ResetPasswordActivity)this.activity).findCachedView(R.id.editTextPassword);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextPassword");
            // String.valueOf(Object) never returns null: a null Editable becomes the text "null",
            // so the checks below always receive a string.
            String password = String.valueOf(textInputEditText.getText());

            textInputEditText = (TextInputEditText)((ResetPasswordActivity)this.activity).findCachedView(R.id.editTextPasswordRepeat);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextPasswordRepeat");
            String passwordRepeat = String.valueOf(textInputEditText.getText());

            textInputEditText = (TextInputEditText)((ResetPasswordActivity)this.activity).findCachedView(R.id.editTextCode);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextCode");
            String smsCode = String.valueOf(textInputEditText.getText());

            Intrinsics.checkNotNullParameter(password, "password");
            // Validity is held as an int, 1 for valid and 0 for invalid, and stays that way
            // through isValid below.
            int passwordValid = ValidationPatterns.minSixCharPattern.matches(password) ? 1 : 0;
            int isValid = 0;
            // The three checks are not chained with early returns, so one click can mark the
            // password, the repeat and the code fields all at once.
            if (passwordValid == 0) {
                TextInputLayout textInputLayout = (TextInputLayout)((ResetPasswordActivity)this.activity)
                        .findCachedView(R.id.layoutPassword);
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutPassword");
                error = "\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f";
                textInputLayout.setError(error);
            }
            // A mismatch forces passwordValid to 0 even when the pattern matched: for example,
            // "abcdef" with repeat "abcdeg" goes from 1 to 0.
            if (!Intrinsics.areEqual(password, passwordRepeat)) {
                TextInputLayout textInputLayout = (TextInputLayout)((ResetPasswordActivity)this.activity)
                        .findCachedView(R.id.layoutPasswordRepeat);
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutPasswordRepeat");
                error = "\u06a9\u0644\u0645\u0647 \u0647\u0627\u06cc \u0639\u0628\u0648\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a\u0646\u062f";
                textInputLayout.setError(error);
                passwordValid = 0;
            }

            Intrinsics.checkNotNullParameter(smsCode, "code");
            // isValid only takes passwordValid in the else branch, so it ends as 1 only when the
            // password matched, the repeat was equal and the code matched.
            if (!ValidationPatterns.sixDigitPattern.matches(smsCode)) {
                TextInputLayout textInputLayout = (TextInputLayout)((ResetPasswordActivity)this.activity)
                        .findCachedView(R.id.layoutCode);
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutCode");
                error = "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f";
                textInputLayout.setError(error);
            } else {
                isValid = passwordValid;
            }

            if (isValid != 0) {
                ((ResetPasswordActivity)this.activity).showProgressDialog();

                String phoneNumber = ((ResetPasswordActivity)this.activity).getPhoneNumber();
                // The code is sent as an int, so leading zeros are dropped: "012345" becomes
                // 12345.
                ResetPasswordConfirmData data = new ResetPasswordConfirmData(phoneNumber,
                        password, Integer.parseInt(smsCode));

                phoneNumber = ((ResetPasswordActivity)this.activity).getPhoneNumber();
                // The same phone number and new password also go into SignInConfirmData, which is
                // handed to the coroutine together with the reset data.
                SignInConfirmData signInData = new SignInConfirmData(phoneNumber, password);
                ResetPasswordViewModel viewModel = ((ResetPasswordActivity)this.activity).getViewModel();
                // Throws NullPointerException if the activity has no view model, after the
                // progress dialog is already showing.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(data, "resetPasswordData");
                Intrinsics.checkNotNullParameter(signInData, "signInData");
                // The coroutine runs in viewModelScope, which is cancelled when the view model is
                // cleared; onClick returns without waiting for it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ConfirmResetPasswordCoroutine(viewModel, data, signInData));
            }
            return;
        }
        if (mode != 1) {
            // Reached only for a mode other than 0 or 1; throw null raises a NullPointerException.
            throw null;
        }
        ((ResetPasswordActivity)this.activity).showProgressDialog();

        ResetPasswordViewModel viewModel = ((ResetPasswordActivity)this.activity).getViewModel();
        String phoneNumber = ((ResetPasswordActivity)this.activity).getPhoneNumber();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        // After the launch, step grows by one on every press; this code puts no upper limit on it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ResendCodeCoroutine(viewModel, phoneNumber));

        ((ResetPasswordActivity)this.activity).step = ((ResetPasswordActivity)this.activity).step + 1;
    }

    public ResetPasswordClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
