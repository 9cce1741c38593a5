/*
 * Empties the map screen's search field when clicked, so any TextWatcher on that field then sees
 * empty text.
 */
package app.map.fragment;

import android.view.View;
import android.widget.EditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;

public final class ClearSearchClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ((EditText) this.fragment.findCachedView(R.id.editTextSearch)).getText().clear();
    }

    public ClearSearchClickListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
