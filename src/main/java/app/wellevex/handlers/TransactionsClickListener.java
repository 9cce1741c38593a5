/*
 * Forwards clicks on the view it is attached to into the stored transactions activity, which runs
 * its transaction search.
 */
package app.wellevex.handlers;

import android.view.View;

import ir.welsaza.wellevex.people.activity.TransactionsActivity;

public final class TransactionsClickListener implements View.OnClickListener {
    public final TransactionsActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.searchTransactions();
    }

    public TransactionsClickListener(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }
}
