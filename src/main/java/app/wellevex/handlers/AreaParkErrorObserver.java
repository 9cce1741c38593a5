/*
 * Closes the AreaParkActivity loading dialog and shows the text as a toast each time an error
 * message is posted to the observed LiveData.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.AreaParkActivity;

public final class AreaParkErrorObserver implements Observer<String> {
    public final AreaParkActivity activity;

    public AreaParkErrorObserver(AreaParkActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(String message) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
