package app.map.fragment;

import app.wellevex.handlers.CoroutineUtilsKt;
import app.viewmodel.FindZonesCoroutine;
import app.viewmodel.ZoneViewModel;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.model.Location;

import java.util.Objects;

import org.osmdroid.views.MapView;

/**
 * Reloads the zones for the map whenever a is called. b ignores its events.
 */
public final class MapEventListener implements w.c.d.c {
    @Override
    public boolean a(w.c.d.d event) {
        // With no map view found, no zones load and the event is reported as unhandled.
        if (((MapView) fragment.findCachedView(R.id.mapView)) == null) {
            return false;
        }
        MapView mapView = (MapView) fragment.findCachedView(R.id.mapView);
        t.y.c.j.d(mapView, "mapView");
        // Zones are fetched around the current map center, not around the event's own position.
        w.c.a.a geoPoint = mapView.getMapCenter();
        t.y.c.j.d(geoPoint, "geoPoint");
        Location location = new Location(geoPoint.b(), geoPoint.c());
        // Load the zones around the new map center
        ZoneViewModel viewModel = fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        CoroutineUtilsKt.launch(n.h.b.g.E(viewModel), null, null, new FindZonesCoroutine(viewModel, location, null), 3, null);
        return true;
    }

    @Override
    public boolean b(w.c.d.e p0) {
        return false;
    }

    public final MapFragment fragment;

    public MapEventListener(MapFragment fragment) {
        this.fragment = fragment;
    }
}
