/*
 * Reacts to each error message posted to the observed LiveData by closing the AreaCreditActivity
 * loading dialog and then showing that message as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.AreaCreditActivity;

public final class AreaCreditErrorObserver implements Observer<String> {
    public final AreaCreditActivity activity;

    public AreaCreditErrorObserver(AreaCreditActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(String message) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
