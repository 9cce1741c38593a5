/*
 * Handles each error message posted to the observed LiveData for AreaDebtActivity: it closes the
 * loading dialog, then shows the message to the user as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.AreaDebtActivity;

public final class AreaDebtErrorObserver implements Observer<String> {
    public final AreaDebtActivity activity;

    public AreaDebtErrorObserver(AreaDebtActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(String message) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
