/*
 * Closes the SignUpConfirmActivity loading dialog and shows the message as a toast each time the
 * observed LiveData posts an error message.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;

public final class SignUpConfirmErrorObserver implements Observer<String> {
    public final SignUpConfirmActivity activity;

    public SignUpConfirmErrorObserver(SignUpConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(String message) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
