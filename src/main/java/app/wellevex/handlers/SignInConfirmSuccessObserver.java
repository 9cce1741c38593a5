/*
 * Finishes sign-in once confirmation succeeds: it closes the loading dialog, stores the
 * SignInConfirmResult through the activity's SessionPreferences and starts MainActivity as the
 * root of a fresh task.
 */
package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.prefs.SessionPreferences;
import ir.welsaza.wellevex.people.activity.MainActivity;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import ir.welsaza.wellevex.people.model.SignInConfirmResult;
import kotlin.jvm.internal.Intrinsics;

public final class SignInConfirmSuccessObserver implements Observer<SignInConfirmResult> {
    public final SignInConfirmActivity activity;

    public SignInConfirmSuccessObserver(SignInConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(SignInConfirmResult signInConfirmResult) {
        SignInConfirmResult result = signInConfirmResult;
        this.activity.dismissLoadingDialog();
        SessionPreferences sessionPreferences = this.activity.getPreferences();
        // Preferences must be available before a result arrives; when null, an
        // uninitialized-property exception is thrown and nothing is saved or opened.
        if (sessionPreferences != null) {
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // The result is saved before MainActivity starts, so the stored session already exists
            // when the main screen opens.
            sessionPreferences.saveSignInResult(result);
            Context context = this.activity;
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task,
            // including the sign-in screens, so back does not return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
        throw null;
    }
}
