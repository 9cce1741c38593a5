/*
 * Completes sign-up once confirmation succeeds: it closes the loading dialog, stores the
 * SignInConfirmResult in the activity's SessionPreferences, shows a fixed success toast, then
 * starts MainActivity in a cleared new task and finishes the confirm screen.
 */
package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.prefs.SessionPreferences;
import ir.welsaza.wellevex.people.activity.MainActivity;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import ir.welsaza.wellevex.people.model.SignInConfirmResult;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpConfirmSuccessObserver implements Observer<SignInConfirmResult> {
    public final SignUpConfirmActivity activity;

    public SignUpConfirmSuccessObserver(SignUpConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(SignInConfirmResult signInConfirmResult) {
        SignInConfirmResult result = signInConfirmResult;
        this.activity.dismissLoadingDialog();
        SessionPreferences sessionPreferences = this.activity.getPreferences();
        // A null preferences object throws an uninitialized-property exception before anything is
        // saved, shown or opened.
        if (sessionPreferences != null) {
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // Saving comes before navigation, so the session is stored by the time MainActivity
            // starts.
            sessionPreferences.saveSignInResult(result);
            CoroutineUtilsKt.showToast(this.activity, "\u062b\u0628\u062a \u0646\u0627\u0645 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
            Context context = this.activity;
            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity already in the task, so back from the
            // main screen does not lead to any sign-up screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent, null);
            // Finishing here ends this activity explicitly, in addition to the clearing CLEAR_TASK
            // does when MainActivity starts.
            this.activity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("preferenceHelper");
        throw null;
    }
}
