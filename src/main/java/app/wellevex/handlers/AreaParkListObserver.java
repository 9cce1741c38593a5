/*
 * Shows each area-park list delivered through LiveData on AreaParkActivity. After closing the
 * loading dialog it switches between the parks RecyclerView and the no-park text depending on
 * whether the list is empty, then hands the list to the activity's adapter and asks it to redraw.
 */
package app.wellevex.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.AreaParkAdapter;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AreaParkListObserver implements Observer<List> {
    public final AreaParkActivity activity;

    public AreaParkListObserver(AreaParkActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(List list) {
        this.activity.dismissLoadingDialog();
        RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.recyclerViewParks);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewParks");
        Intrinsics.checkNotNullExpressionValue(list, "areaParks");
        // Exactly one of the list and textViewNoPark is visible: an empty list shows only the
        // message.
        int noParkVisibility = View.GONE;
        // For a list of three parks the RecyclerView becomes VISIBLE and noParkVisibility stays
        // GONE; for zero parks the RecyclerView is GONE and the text is shown.
        recyclerView.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) this.activity.findCachedView(R.id.textViewNoPark);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewNoPark");
        if (list.isEmpty()) {
            noParkVisibility = View.VISIBLE;
        }
        textView.setVisibility(noParkVisibility);
        AreaParkAdapter adapter = this.activity.adapter;
        // Visibility has already been updated before this check, so a missing adapter throws only
        // after the screen reflects whether the list is empty.
        if (adapter != null) {
            Intrinsics.checkNotNullParameter(list, "areaParks");
            adapter.items = list;
            adapter.notifyDataSetChanged();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
