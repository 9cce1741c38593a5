/*
 * Handles two clicks on the sign-in confirm screen, chosen by mode. Mode 0 builds
 * SignInConfirmData from the user's phone number and the typed password, then shows a progress
 * dialog and launches ConfirmSignInCoroutine in the view model's scope. Mode 1 shows the progress
 * dialog and launches RequestResetPasswordCoroutine for the user's phone number. Neither branch
 * validates input before launching, and any other mode throws NullPointerException.
 */
package app.wellevex.handlers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;

import app.viewmodel.ConfirmSignInCoroutine;
import app.viewmodel.RequestResetPasswordCoroutine;
import app.viewmodel.SignInConfirmViewModel;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import ir.welsaza.wellevex.people.model.SignInConfirmData;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SignInConfirmClickListener implements View.OnClickListener {

    // 0: sign in with the password, 1: request a password reset
    public final int mode;
    /**
     * Cast to SignInConfirmActivity at every use; another type causes ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ((SignInConfirmActivity)this.activity).showProgressDialog();

            SignInConfirmViewModel viewModel = ((SignInConfirmActivity)this.activity).getViewModel();
            // getUser() must return a user here, and its phone number must be non-null or
            // checkNotNullParameter below throws.
            String phoneNumber = ((SignInConfirmActivity)this.activity).getUser()
                    .getPhoneNumber();
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RequestResetPasswordCoroutine(viewModel, phoneNumber));
            return;
        }
        TextInputEditText textInputEditText = (TextInputEditText)((SignInConfirmActivity)this.activity).findCachedView(R.id.editTextPassword);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextPassword");
        // An empty field gives an empty password, which is sent as is.
        String password = String.valueOf(textInputEditText.getText());

        // The data object is built before the progress dialog is shown.
        SignInConfirmData data = new SignInConfirmData(((SignInConfirmActivity)this.activity)
                .getUser()
                .getPhoneNumber(), password);

        ((SignInConfirmActivity)this.activity).showProgressDialog();

        SignInConfirmViewModel viewModel = ((SignInConfirmActivity)this.activity).getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(data, "data");
        // launch returns at once; the result of sign-in is handled by the coroutine, not here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ConfirmSignInCoroutine(viewModel, data));
    }

    public SignInConfirmClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
