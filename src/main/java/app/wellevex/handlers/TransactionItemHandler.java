/*
 * Implements Kotlin's two-argument function type over an Integer position and a String item, and
 * holds the TransactionsActivity given at construction.
 */
package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.TransactionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TransactionItemHandler extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    public final TransactionsActivity activity;

    public TransactionItemHandler(TransactionsActivity activity) {
        // Lambda's constructor takes the arity, which is 2 here to match Function2.
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer position, String item) {
        // Selecting an item triggers no action.
        return Unit.INSTANCE;
    }
}
