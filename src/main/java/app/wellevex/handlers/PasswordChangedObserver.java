/*
 * Handles a successful password change by closing the loading dialog, storing the returned sign-in
 * result through the activity's SessionPreferences, showing a toast and opening MainActivity.
 */
package app.wellevex.handlers;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.prefs.SessionPreferences;
import ir.welsaza.wellevex.people.activity.MainActivity;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.model.SignInConfirmResult;

public final class PasswordChangedObserver implements Observer<SignInConfirmResult> {
    public final ResetPasswordActivity activity;

    public PasswordChangedObserver(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(SignInConfirmResult result) {
        activity.dismissLoadingDialog();
        SessionPreferences preferenceHelper = activity.getPreferences();
        preferenceHelper.saveSignInResult(result);
        CoroutineUtilsKt.showToast(activity, "\u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u063a\u06cc\u06cc\u0631 \u06cc\u0627\u0641\u062a.");
        Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task and removes every activity
        // already in it, so Back cannot return to the reset screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent, null);
    }
}
