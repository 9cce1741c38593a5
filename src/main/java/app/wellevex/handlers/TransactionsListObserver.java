/*
 * Updates the transactions screen when a new transaction list arrives. It dismisses the loading
 * dialog and rebuilds the area spinner from the distinct area names, in first-seen order, after
 * one fixed first entry. It then hands the full list to the activity's adapter and shows the list.
 * For an empty list it instead hides the list and shows the no-transaction message.
 */
package app.wellevex.handlers;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.TransactionsActivity;
import ir.welsaza.wellevex.people.model.Transaction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TransactionsListObserver implements Observer {
    public final TransactionsActivity activity;

    public TransactionsListObserver(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object list) {
        List transactions = (List) list;
        this.activity.dismissLoadingDialog();
        Intrinsics.checkNotNullExpressionValue(transactions, "transactions");
        // Keep one transaction per area name.
        HashSet seenAreaNames = new HashSet<>();
        // HashSet.add returns false for a name already seen, so only the first transaction of each
        // area is kept: for areas A, B, A the result holds two transactions.
        ArrayList distinctTransactions = new ArrayList<>();
        Iterator iterator = transactions.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (seenAreaNames.add(((Transaction) element).getAreaName())) {
                distinctTransactions.add(element);
            }
        }
        // The capacity hint is the list's size, or 10 when the input is not a collection.
        ArrayList areaNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinctTransactions, 10));
        for (Transaction transaction : (ArrayList<Transaction>) distinctTransactions) {
            areaNames.add(transaction.getAreaName());
        }
        List mutableAreaNames = CollectionsKt.toMutableList(areaNames);
        ((ArrayList) mutableAreaNames).add(0, "\u0647\u0645\u0647 \u0634\u0647\u0631\u0647\u0627");
        List spinnerItems = CollectionsKt.toList(mutableAreaNames);
        Spinner spinnerArea = (Spinner) this.activity.findCachedView(R.id.spinnerArea);
        Intrinsics.checkNotNullExpressionValue(spinnerArea, "spinnerArea");
        // The platform's simple layouts are used for both the closed spinner and its dropdown
        // rows.
        ArrayAdapter adapter = new ArrayAdapter<>(this.activity, android.R.layout.simple_spinner_item, spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerArea.setAdapter(adapter);
        // The spinner is rebuilt before this check, so an empty list still leaves it holding just
        // the fixed entry.
        if (transactions.isEmpty()) {
            RecyclerView recyclerViewTransactions = (RecyclerView) this.activity.findCachedView(R.id.recyclerViewTransactions);
            Intrinsics.checkNotNullExpressionValue(recyclerViewTransactions, "recyclerViewTransactions");
            recyclerViewTransactions.setVisibility(View.GONE);
            TextView textViewNoTransaction = (TextView) this.activity.findCachedView(R.id.textViewNoTransaction);
            Intrinsics.checkNotNullExpressionValue(textViewNoTransaction, "textViewNoTransaction");
            textViewNoTransaction.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter gets the full list, not the one-per-area list, so several transactions from
        // the same area are all shown.
        this.activity.getAdapter().setTransactions(transactions);
        TextView textViewNoTransaction = (TextView) this.activity.findCachedView(R.id.textViewNoTransaction);
        Intrinsics.checkNotNullExpressionValue(textViewNoTransaction, "textViewNoTransaction");
        textViewNoTransaction.setVisibility(View.GONE);
        RecyclerView recyclerViewTransactions = (RecyclerView) this.activity.findCachedView(R.id.recyclerViewTransactions);
        Intrinsics.checkNotNullExpressionValue(recyclerViewTransactions, "recyclerViewTransactions");
        recyclerViewTransactions.setVisibility(View.VISIBLE);
    }
}
