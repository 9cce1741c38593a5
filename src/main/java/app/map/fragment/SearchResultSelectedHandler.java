package app.map.fragment;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.card.MaterialCardView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.model.SearchResult;

import org.osmdroid.views.MapView;

/**
 * Handles a chosen search result. It closes the results card, search focus and keyboard, then
 * centers the map on the result's coordinates.
 */
public final class SearchResultSelectedHandler extends t.y.c.l_2 implements t.y.b.l_2 {

    public final MapFragment fragment;

    @Override
    public Object invoke(Object p0) {
        SearchResult searchResult = (SearchResult) p0;
        t.y.c.j.e(searchResult, "searchResult");
        View cardViewSearchResult = (MaterialCardView) this.fragment.findCachedView(R.id.cardViewSearchResult);
        t.y.c.j.d(cardViewSearchResult, "cardViewSearchResult");
        cardViewSearchResult.setVisibility(8);
        ((EditText) this.fragment.findCachedView(R.id.editTextSearch)).clearFocus();
        this.fragment.hideKeyboard();
        w.c.f.e geoPoint = new w.c.f.e(searchResult.getLatitude(), searchResult.getLongitude());
        MapView mapView = (MapView) this.fragment.findCachedView(R.id.mapView);
        t.y.c.j.d(mapView, "mapView");
        ((w.c.g.d) mapView.getController()).c(geoPoint);
        return t.s_2.a;
    }

    public SearchResultSelectedHandler(MapFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
