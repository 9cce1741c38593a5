package app.map.fragment;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;

import java.util.List;

import org.osmdroid.views.MapView;

/**
 * Moves the user marker to each new location fix. It centers the map and adds the marker only
 * once.
 */
public final class UserLocationCallback extends q.e.a.b.i.b {
    
    @Override
    public void a(LocationResult result) {
        Location location;
        // Updates that arrive while no map view is found are ignored.
        if (((MapView) fragment.findCachedView(R.id.mapView)) == null) {
            return;
        }
        if (result == null) {
            return;
        }
        // When the result holds several fixes, the last one in the list is used as the latest.
        if (((result.c.size() == 0 ? 1 : 0) ^ 1) != 0) {
            List<Location> list = result.c;
            location = (Location) list.get(list.size() - 1);
        } else {
            location = null;
        }
        t.y.c.j.d(location, "location");
        w.c.f.e geoPoint = new w.c.f.e(location.getLatitude(), location.getLongitude());
        w.c.g.g.f_2 userMarker = fragment.locationMarker;
        if (userMarker == null) {
            t.y.c.j.m("userMarker");
            throw null;
        }
        // The marker moves on every fix, not just the first one.
        userMarker.p(geoPoint);
        MapFragment mapFragment = fragment;
        // Center on the user and add the marker only on the first fix
        if (mapFragment.initialized) {
            MapView mapView = (MapView) mapFragment.findCachedView(R.id.mapView);
            t.y.c.j.d(mapView, "mapView");
            ((w.c.g.d) mapView.getController()).c(geoPoint);
            MapView mapView2 = (MapView) fragment.findCachedView(R.id.mapView);
            t.y.c.j.d(mapView2, "mapView");
            List overlays = mapView2.getOverlays();
            w.c.g.g.f_2 userMarker2 = fragment.locationMarker;
            if (userMarker2 == null) {
                t.y.c.j.m("userMarker");
                throw null;
            }
            overlays.add(userMarker2);
            // Clearing the flag keeps later fixes from re-centering the map and adding the marker
            // a second time.
            mapFragment.initialized = false;
        }
        ((MapView) fragment.findCachedView(R.id.mapView)).invalidate();
    }
    
    public final MapFragment fragment;
    
    public UserLocationCallback(MapFragment fragment) {
        this.fragment = fragment;
    }
}
