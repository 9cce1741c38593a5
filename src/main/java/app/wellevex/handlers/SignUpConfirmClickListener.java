/*
 * Handles two clicks on the sign-up confirm screen, chosen by mode. Mode 0 checks that the SMS
 * code is a non-blank text of exactly six characters. If so, it shows a progress dialog and
 * launches SignUpConfirmJob with sign-up data, built from the guid and the code, and sign-in data,
 * built from the stored phone number and password; otherwise it sets an error on the code field.
 * Mode 1 shows the progress dialog, launches ResendCodeJob for the guid and increments
 * currentStep. Any other mode throws NullPointerException.
 */
package app.wellevex.handlers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.ResendCodeJob;
import app.viewmodel.SignUpConfirmJob;
import app.viewmodel.SignUpConfirmViewModel;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import ir.welsaza.wellevex.people.model.SignInConfirmData;
import ir.welsaza.wellevex.people.model.SignUpConfirmData;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SignUpConfirmClickListener implements View.OnClickListener {

    // 0: confirm the sign up code, 1: resend the code
    public final int mode;
    /**
     * Cast to SignUpConfirmActivity at every use; another type causes ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ((SignUpConfirmActivity)this.activity).showProgressDialog();
            SignUpConfirmViewModel viewModel = ((SignUpConfirmActivity)this.activity).getViewModel();
            String guid = ((SignUpConfirmActivity)this.activity).getGuid();

            Objects.requireNonNull(viewModel);
            // The guid must be non-null, or this throws NullPointerException after the progress
            // dialog is already showing.
            Intrinsics.checkNotNullParameter(guid, "guid");
            // Once the job is launched, currentStep grows by one on every press; this code sets no
            // upper limit.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ResendCodeJob(viewModel, guid));
            ((SignUpConfirmActivity)this.activity).currentStep = ((SignUpConfirmActivity)this.activity).currentStep + 1;
            return;
        }
        TextInputEditText textInputEditText = (TextInputEditText)((SignUpConfirmActivity)this.activity).findCachedView(R.id.editTextCode);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextCode");
        // String.valueOf turns a null Editable into "null", which has four characters and so fails
        // the length check below.
        String smsCode = String.valueOf(textInputEditText.getText());

        // Examples: "" and "   " are blank and show the error; "12345" is not blank but has length
        // 5 and shows the error; "123456" passes.
        boolean isNotEmpty = !StringsKt.isBlank(smsCode);
        if (isNotEmpty && smsCode.length() == 6) {
            ((SignUpConfirmActivity)this.activity).showProgressDialog();

            // parseInt drops leading zeros, so "012345" is sent as 12345.
            SignUpConfirmData signUpData = new SignUpConfirmData(((SignUpConfirmActivity)this.activity)
                    .getGuid(), Integer.parseInt(smsCode));

            // Sign-in data comes from values stored on the activity, not from any field read in
            // this click.
            SignInConfirmData signInData = new SignInConfirmData(((SignUpConfirmActivity)this.activity)
                    .getPhoneNumber(), ((SignUpConfirmActivity)this.activity)
                    .getPassword());

            SignUpConfirmViewModel viewModel = ((SignUpConfirmActivity)this.activity).getViewModel();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(signUpData, "signUpData");
            Intrinsics.checkNotNullParameter(signInData, "signInData");
            // The job runs in viewModelScope and onClick returns at once without waiting for it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SignUpConfirmJob(viewModel, signUpData, signInData));
        } else {
            // On a bad code no request is sent and the progress dialog is not shown; only the
            // error text is set.
            TextInputLayout textInputLayout = (TextInputLayout)((SignUpConfirmActivity)this.activity).findCachedView(R.id.layoutCode);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutCode");

            String error = "\u06a9\u062f \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0645\u06cc \u0628\u0627\u0634\u062f";
            textInputLayout.setError(error);
        }
    }

    public SignUpConfirmClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
