/*
 * Click handler on SignInRequestActivity that checks the typed phone number and, when it passes,
 * starts the sign-in request. A blank entry and an entry that fails
 * ValidationPatterns.mobilePattern each set a different fixed error on the phone layout and stop
 * there. A valid number shows the progress dialog and launches SignInRequestJob in the view
 * model's coroutine scope, which ties the request's lifetime to that view model.
 */
package app.wellevex.handlers;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.util.ValidationPatterns;
import app.viewmodel.SignInRequestJob;
import app.viewmodel.SignInRequestViewModel;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignInRequestActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class SignInPhoneClickListener implements View.OnClickListener {
    public final SignInRequestActivity activity;

    public SignInPhoneClickListener(SignInRequestActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // String.valueOf turns a null Editable into the text "null", which is not blank, so such
        // input goes on to the pattern check.
        String phoneNumber = String.valueOf(((TextInputEditText) this.activity.findCachedView(R.id.editTextPhoneNumber)).getText());
        if (StringsKt.isBlank(phoneNumber)) {
            TextInputLayout textInputLayout = (TextInputLayout) this.activity.findCachedView(R.id.layoutPhoneNumber);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutPhoneNumber");
            textInputLayout.setError("\u0644\u0637\u0641\u0627 \u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f.");
        } else {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            // Regex.matches requires the whole string to fit the pattern, not just a part of it.
            if (!ValidationPatterns.mobilePattern.matches(phoneNumber)) {
                TextInputLayout textInputLayout = (TextInputLayout) this.activity.findCachedView(R.id.layoutPhoneNumber);
                Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutPhoneNumber");
                textInputLayout.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc \u0628\u0627\u0634\u062f.");
            } else {
                this.activity.showProgressDialog();
                SignInRequestViewModel viewModel = this.activity.getViewModel();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
                // With DEFAULT start the job is scheduled at once and the click returns without
                // waiting for the request to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SignInRequestJob(viewModel, phoneNumber));
            }
        }
    }
}
