/*
 * Keeps the search UI in step with the query text. Empty text hides both the clear button and the
 * results card; any non-empty text shows the clear button and leaves the card unchanged. Only
 * afterTextChanged does work.
 */
package app.map.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        // textEmpty is 1 for null or zero-length text and 0 otherwise, so a single space counts as
        // non-empty here.
        int textEmpty = s == null || s.length() == 0 ? 1 : 0;
        // Empty text hides the clear button and the results, otherwise the clear button is shown
        if (textEmpty != 0) {
            View imageViewClear = (ImageView) fragment.findCachedView(R.id.imageViewClear);
            Intrinsics.checkNotNullExpressionValue(imageViewClear, "imageViewClear");
            imageViewClear.setVisibility(View.GONE);
        }
        // For empty text this picks the results card, since the clear button was hidden above;
        // otherwise it picks the clear button. Typing "a" shows the clear button; deleting it
        // hides both views.
        View view = textEmpty != 0 ? (MaterialCardView) fragment.findCachedView(R.id.cardViewSearchResult) : (ImageView) fragment.findCachedView(R.id.imageViewClear);
        Intrinsics.checkNotNullExpressionValue(view, textEmpty != 0 ? "cardViewSearchResult" : "imageViewClear");
        view.setVisibility(textEmpty != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final MapFragment fragment;

    public SearchTextWatcher(MapFragment fragment) {
        this.fragment = fragment;
    }
}
