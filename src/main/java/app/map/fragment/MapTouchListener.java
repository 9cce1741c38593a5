/*
 * For any touch on the view it is attached to, hides the search results card, takes focus away
 * from the search field and hides the keyboard.
 */
package app.map.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.card.MaterialCardView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View cardViewSearchResult = (MaterialCardView) this.fragment.findCachedView(R.id.cardViewSearchResult);
        Intrinsics.checkNotNullExpressionValue(cardViewSearchResult, "cardViewSearchResult");
        // GONE also removes the card from layout, not just from sight.
        cardViewSearchResult.setVisibility(View.GONE);
        ((EditText) this.fragment.findCachedView(R.id.editTextSearch)).clearFocus();
        this.fragment.hideKeyboard();
        // Returning false leaves the touch unconsumed, so the view's own touch handling still runs
        // after this.
        return false;
    }

    public MapTouchListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
