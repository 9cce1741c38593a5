/*
 * Whenever an error message is posted to the observed LiveData, closes the SignInRequestActivity
 * loading dialog and then shows that message as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.SignInRequestActivity;

public final class SignInRequestErrorObserver implements Observer<String> {
    public final SignInRequestActivity activity;

    public SignInRequestErrorObserver(SignInRequestActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(String message) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
