package app.ui.util;

import android.view.View;
import android.widget.AdapterView;

import t.y.b.p_2;
import t.y.c.x_2;

/**
 * Forwards spinner selections as (position, selected item) to the listener, except while state.c
 * is set.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final x_2 state;
    public final p_2 listener;

    public SpinnerSelectionListener(x_2 state, p_2 listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first selection event after the flag is set is swallowed.
        if (this.state.c) {
            // Clearing the flag here means only one event is skipped each time the flag is set.
            this.state.c = false;
        } else {
            // The selected item is null when no adapter view is passed.
            this.listener.invoke(Integer.valueOf(position), adapterView != null ? adapterView.getSelectedItem() : null);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
