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
    public void afterTextChanged(Editable it) {
        // Null counts as empty, the same as zero length.
        int i = it == null || it.length() == 0 ? 1 : 0;
        // Empty text hides the clear button and the results, otherwise the clear button is shown
        if (i != 0) {
            // So on empty text both the clear button and the results card end up hidden.
            View imageViewClear = (ImageView) fragment.findCachedView(R.id.imageViewClear);
            Intrinsics.checkNotNullExpressionValue(imageViewClear, "imageViewClear");
            imageViewClear.setVisibility(View.GONE);
        }
        // Non-empty text only shows the clear button. The results card keeps whatever visibility
        // it had.
        View view = i != 0 ? (MaterialCardView) fragment.findCachedView(R.id.cardViewSearchResult) : (ImageView) fragment.findCachedView(R.id.imageViewClear);
        Intrinsics.checkNotNullExpressionValue(view, i != 0 ? "cardViewSearchResult" : "imageViewClear");
        view.setVisibility(i != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final MapFragment fragment;

    public SearchTextWatcher(MapFragment fragment) {
        this.fragment = fragment;
    }
}
