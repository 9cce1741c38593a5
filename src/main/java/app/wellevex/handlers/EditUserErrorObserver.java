/*
 * Handles an error message published by a LiveData on the edit-user screen: it dismisses the
 * loading dialog and shows the message as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.EditUserActivity;

public final class EditUserErrorObserver implements Observer {
    public final EditUserActivity activity;

    public EditUserErrorObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String message = (String) value;
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
