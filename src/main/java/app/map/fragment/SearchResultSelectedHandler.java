/*
 * A Kotlin Function1 called with the search result the user picked. It collapses the search UI by
 * hiding the results card, clearing the field's focus and hiding the keyboard, then animates the
 * map to the result's latitude and longitude. It always returns Unit.
 */
package app.map.fragment;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.card.MaterialCardView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.model.SearchResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

public final class SearchResultSelectedHandler extends Lambda<Unit> implements Function1<SearchResult, Unit> {

    public final MapFragment fragment;

    @Override
    public Unit invoke(SearchResult value) {
        SearchResult searchResult = (SearchResult) value;
        // A null result throws here, before any view is changed.
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        View cardViewSearchResult = (MaterialCardView) this.fragment.findCachedView(R.id.cardViewSearchResult);
        Intrinsics.checkNotNullExpressionValue(cardViewSearchResult, "cardViewSearchResult");
        cardViewSearchResult.setVisibility(View.GONE);
        ((EditText) this.fragment.findCachedView(R.id.editTextSearch)).clearFocus();
        this.fragment.hideKeyboard();
        // GeoPoint takes latitude first, then longitude, matching the result's getters.
        GeoPoint geoPoint = new GeoPoint(searchResult.getLatitude(), searchResult.getLongitude());
        MapView mapView = (MapView) this.fragment.findCachedView(R.id.mapView);
        Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
        // animateTo moves the map gradually instead of jumping straight to the point.
        mapView.getController().animateTo(geoPoint);
        return Unit.INSTANCE;
    }

    public SearchResultSelectedHandler(MapFragment fragment) {
        // super(1) gives the Kotlin Lambda base an arity of one, matching the single SearchResult
        // parameter.
        super(1);
        this.fragment = fragment;
    }
}
