package app.ui.util;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Forwards spinner selections as (position, selected item) to the listener, except while
 * skipNextSelection.element is set.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Ref.BooleanRef skipNextSelection;
    public final Function2 listener;

    public SpinnerSelectionListener(Ref.BooleanRef skipNextSelection, Function2 listener) {
        this.skipNextSelection = skipNextSelection;
        this.listener = listener;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first selection event after the flag is set is swallowed.
        if (this.skipNextSelection.element) {
            // Clearing the flag here means only one event is skipped each time the flag is set.
            this.skipNextSelection.element = false;
        } else {
            // The selected item is null when no adapter view is passed.
            this.listener.invoke(Integer.valueOf(position), adapterView != null ? adapterView.getSelectedItem() : null);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
