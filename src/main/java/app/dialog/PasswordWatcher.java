/*
 * Enables the host dialog's change-password button only while the edited text matches
 * ValidationPatterns.minSixCharPattern, and checks again after every edit.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.button.MaterialButton;

import app.util.ValidationPatterns;
import ir.welsaza.wellevex.people.R;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable editable) {
        // The button is looked up through requireView on every change, so edits must only arrive
        // while the dialog's view exists, or requireView throws.
        MaterialButton buttonChangePassword = (MaterialButton) this.host.requireView().findViewById(R.id.buttonChangePassword);
        Intrinsics.checkNotNullExpressionValue(buttonChangePassword, "buttonChangePassword");
        buttonChangePassword.setEnabled(ValidationPatterns.minSixCharPattern.matches(String.valueOf(editable)));
    }

    /**
     * Only afterTextChanged does work; this callback and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final ChangePasswordDialog host;

    public PasswordWatcher(ChangePasswordDialog host) {
        this.host = host;
    }
}
