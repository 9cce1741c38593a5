/*
 * Handles an error message published by a LiveData on the transactions screen by dismissing the
 * loading dialog and showing the message as a toast.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.TransactionsActivity;

public final class TransactionsErrorObserver implements Observer {
    public final TransactionsActivity activity;

    public TransactionsErrorObserver(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        String message = (String) value;
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, message);
    }
}
