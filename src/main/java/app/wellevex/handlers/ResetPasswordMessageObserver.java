/*
 * Closes the loading dialog on ResetPasswordActivity each time a message arrives, then shows that
 * message as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;

public final class ResetPasswordMessageObserver implements Observer<String> {
    public final ResetPasswordActivity activity;

    public ResetPasswordMessageObserver(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(activity, message);
    }
}
