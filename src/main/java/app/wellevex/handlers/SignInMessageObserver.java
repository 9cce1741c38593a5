/*
 * Closes the loading dialog on SignInConfirmActivity each time a message arrives, then shows that
 * message unchanged as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;

public final class SignInMessageObserver implements Observer<String> {
    public final SignInConfirmActivity activity;

    public SignInMessageObserver(SignInConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(activity, message);
    }
}
