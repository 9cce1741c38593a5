/*
 * Reacts to each plate list emitted to the PlatesFragment. It dismisses the loading dialog, shows
 * either recyclerViewPlates or textViewEmpty depending on whether the list has items, and then
 * hands the list to the fragment's adapter.
 */
package app.map.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.transaction.PlateInfoAdapter;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlateListObserver<T> implements Observer<T> {
    public final PlatesFragment fragment;

    public PlateListObserver(PlatesFragment platesFragment) {
        this.fragment = platesFragment;
    }

    @Override
    public void onChanged(Object value) {
        // A null emission fails at the not-null check below, before any view changes.
        List plates = (List) value;
        PlatesFragment platesFragment = this.fragment;
        // The dialog is dismissed first, so it closes even if the adapter step below throws.
        platesFragment.dismissLoadingDialog();
        RecyclerView recyclerView = (RecyclerView) platesFragment.findCachedView(R.id.recyclerViewPlates);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewPlates");
        Intrinsics.checkNotNullExpressionValue(plates, "plates");
        boolean isEmpty = true;
        // The list is shown only when there is at least one plate.
        recyclerView.setVisibility(!plates.isEmpty() ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) platesFragment.findCachedView(R.id.textViewEmpty);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewEmpty");
        if (!plates.isEmpty()) {
            isEmpty = false;
        }
        // Empty list: isEmpty stays true, 1 ^ 1 is 0, so textViewEmpty is VISIBLE; non-empty: 0 ^
        // 1 is 1, so it is GONE, always the opposite of the recycler view.
        textView.setVisibility(((isEmpty ? 1 : 0) ^ 1) == 0 ? View.VISIBLE : View.GONE);
        PlateInfoAdapter plateAdapter = platesFragment.plateAdapter;
        if (plateAdapter != null) {
            Intrinsics.checkNotNullParameter(plates, "plates");
            // The adapter takes the list by reference and notifyDataSetChanged redraws every row.
            plateAdapter.items = plates;
            plateAdapter.notifyDataSetChanged();
            return;
        }
        // Reached when plateAdapter was never assigned, so the fragment must set it before the
        // first emission.
        Intrinsics.throwUninitializedPropertyAccessException("plateAdapter");
        throw null;
    }
}
