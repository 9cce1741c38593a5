/*
 * Shows the search results card only when the search field gains focus while results are stored
 * and the query is not blank. In every other case, including any loss of focus, it hides the card.
 * Results and the query text are both read from the MapFragment at focus time, not passed in.
 */
package app.map.fragment;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.card.MaterialCardView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        MapFragment mapFragment = this.fragment;
        View cardViewSearchResult = (MaterialCardView) mapFragment.findCachedView(R.id.cardViewSearchResult);
        Intrinsics.checkNotNullExpressionValue(cardViewSearchResult, "cardViewSearchResult");
        // Results are shown only while focused, with results present and a non-blank query
        boolean showResults = false;
        if (hasFocus) {
            // searchResults is read directly from the fragment; both null and an empty collection
            // keep showResults false.
            Collection collection = mapFragment.searchResults;
            if (collection != null) {
                Intrinsics.checkNotNull(collection);
                if (!collection.isEmpty()) {
                    EditText editTextSearch = (EditText) mapFragment.findCachedView(R.id.editTextSearch);
                    Intrinsics.checkNotNullExpressionValue(editTextSearch, "editTextSearch");
                    Editable text = editTextSearch.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "editTextSearch.text");
                    // isBlank treats whitespace-only text as empty, so a query of three spaces
                    // keeps the card hidden even with results stored.
                    showResults = !StringsKt.isBlank(text);
                }
            }
        }
        // GONE rather than INVISIBLE, so a hidden card takes no layout space.
        cardViewSearchResult.setVisibility(showResults ? View.VISIBLE : View.GONE);
    }

    public SearchFocusListener(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
