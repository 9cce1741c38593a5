/*
 * Shows each area-debt list delivered through LiveData on AreaDebtActivity: it closes the loading
 * dialog, swaps the whole list into the activity's adapter as its items and asks the adapter to
 * redraw all rows.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import app.transaction.AreaDebtAdapter;
import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AreaDebtListObserver implements Observer<List> {
    public final AreaDebtActivity activity;

    public AreaDebtListObserver(AreaDebtActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(List list) {
        this.activity.dismissLoadingDialog();
        AreaDebtAdapter adapter = this.activity.adapter;
        // The adapter has to be set on the activity before data comes in; when it is null, an
        // uninitialized-property exception is thrown instead.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "areaDebts");
            Intrinsics.checkNotNullParameter(list, "areaDebts");
            adapter.items = list;
            adapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
