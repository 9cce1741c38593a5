/*
 * Shows each credit list delivered through LiveData on AreaCreditActivity: it closes the loading
 * dialog first, then replaces the activity adapter's items with the whole list and tells the
 * adapter to redraw every row.
 */
package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import app.transaction.AreaCreditAdapter;
import ir.welsaza.wellevex.people.activity.AreaCreditActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AreaCreditListObserver implements Observer<List> {
    public final AreaCreditActivity activity;

    public AreaCreditListObserver(AreaCreditActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(List list) {
        this.activity.dismissLoadingDialog();
        AreaCreditAdapter adapter = this.activity.adapter;
        // The activity must assign its adapter before any list arrives; if it has not, an
        // uninitialized-property exception is thrown and nothing is shown.
        if (adapter != null) {
            Intrinsics.checkNotNullExpressionValue(list, "credits");
            Intrinsics.checkNotNullParameter(list, "models");
            adapter.items = list;
            adapter.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
