/*
 * Each time the observed LiveData posts an error message, closes the SignUpRequestActivity loading
 * dialog and then shows that message to the user as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;

public final class SignUpRequestErrorObserver implements Observer<String> {
    public final SignUpRequestActivity activity;

    public SignUpRequestErrorObserver(SignUpRequestActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(String message) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
