/*
 * Receives fused location updates and moves the fragment's user marker to the latest fix. While
 * awaitingFirstFix is set, it also animates the map to the user, adds the marker to the map
 * overlays and clears the flag, so later fixes only move the marker. Updates are ignored when the
 * map view is gone or the result is null. The fragment must create locationMarker before updates
 * arrive, or an uninitialized-property exception is thrown.
 */
package app.map.fragment;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public final class UserLocationCallback extends LocationCallback {
    
    @Override
    public void onLocationResult(LocationResult result) {
        Location location;
        if (((MapView) fragment.findCachedView(R.id.mapView)) == null) {
            return;
        }
        if (result == null) {
            return;
        }
        // The XOR with 1 turns the empty test into a non-empty test; for a non-empty batch the
        // last entry is taken as the newest location.
        if (((result.getLocations().size() == 0 ? 1 : 0) ^ 1) != 0) {
            List<Location> list = result.getLocations();
            location = list.get(list.size() - 1);
        } else {
            location = null;
        }
        Intrinsics.checkNotNullExpressionValue(location, "location");
        GeoPoint geoPoint = new GeoPoint(location.getLatitude(), location.getLongitude());
        // The marker is read from the fragment on every update, so this callback keeps no position
        // of its own.
        Marker userMarker = fragment.locationMarker;
        if (userMarker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userMarker");
            throw null;
        }
        // The position is set before the first-fix branch, so the marker appears at the current
        // location when it is first added.
        userMarker.setPosition(geoPoint);
        MapFragment mapFragment = fragment;
        // Center on the user and add the marker only on the first fix
        if (mapFragment.awaitingFirstFix) {
            MapView mapView = (MapView) mapFragment.findCachedView(R.id.mapView);
            Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
            mapView.getController().animateTo(geoPoint);
            MapView overlayMapView = (MapView) fragment.findCachedView(R.id.mapView);
            Intrinsics.checkNotNullExpressionValue(overlayMapView, "mapView");
            List overlays = overlayMapView.getOverlays();
            Marker markerToAdd = fragment.locationMarker;
            if (markerToAdd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userMarker");
                throw null;
            }
            overlays.add(markerToAdd);
            // Clearing the flag keeps later fixes from adding the marker to the overlays a second
            // time or moving the map again.
            mapFragment.awaitingFirstFix = false;
        }
        ((MapView) fragment.findCachedView(R.id.mapView)).invalidate();
    }
    
    public final MapFragment fragment;
    
    public UserLocationCallback(MapFragment fragment) {
        this.fragment = fragment;
    }
}
