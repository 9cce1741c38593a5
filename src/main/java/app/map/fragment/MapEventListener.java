/*
 * Turns osmdroid scroll events into zone requests. Each scroll while the map view exists reads the
 * current map center and launches FindZonesCoroutine for it on the ZoneViewModel's viewModelScope.
 * The coroutine is therefore tied to the view model's lifetime, not the fragment's view. Zoom
 * events start no request.
 */
package app.map.fragment;

import androidx.lifecycle.ViewModelKt;

import app.viewmodel.FindZonesCoroutine;
import app.viewmodel.ZoneViewModel;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.model.Location;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.views.MapView;

/**
 * Reloads the zones for the map whenever onScroll is called. onZoom ignores its events.
 */
public final class MapEventListener implements MapListener {
    @Override
    public boolean onScroll(ScrollEvent event) {
        // findCachedView yields null once the map view is gone; false then reports the event as
        // unhandled and requests no zones.
        if (((MapView) fragment.findCachedView(R.id.mapView)) == null) {
            return false;
        }
        MapView mapView = (MapView) fragment.findCachedView(R.id.mapView);
        Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
        IGeoPoint geoPoint = mapView.getMapCenter();
        Intrinsics.checkNotNullExpressionValue(geoPoint, "geoPoint");
        // The model Location takes latitude, then longitude, both copied from the map center.
        Location location = new Location(geoPoint.getLatitude(), geoPoint.getLongitude());
        // Load the zones around the new map center
        ZoneViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        // A new coroutine starts for each scroll event; nothing here cancels or debounces the ones
        // started before it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FindZonesCoroutine(viewModel, location));
        // true tells osmdroid this listener handled the scroll.
        return true;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        // Returning false reports every zoom event as unhandled.
        return false;
    }

    public final MapFragment fragment;

    public MapEventListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
