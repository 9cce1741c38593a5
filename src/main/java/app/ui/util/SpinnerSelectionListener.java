package app.ui.util;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Forwards spinner selections as (position, selected item) to the listener, except while state.element
 * is set.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Ref.BooleanRef state;
    public final Function2 listener;

    public SpinnerSelectionListener(Ref.BooleanRef state, Function2 listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first selection event after the flag is set is swallowed.
        if (this.state.element) {
            // Clearing the flag here means only one event is skipped each time the flag is set.
            this.state.element = false;
        } else {
            // The selected item is null when no adapter view is passed.
            this.listener.invoke(Integer.valueOf(position), adapterView != null ? adapterView.getSelectedItem() : null);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
