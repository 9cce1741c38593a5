/*
 * Redraws the zone polygons each time a new zone list is emitted. It closes the loading dialog and
 * removes every FolderOverlay from the map view. It then parses each zone's GeoJSON into a KML
 * document and draws it as a colored outline, choosing the color from the zone's probability band.
 * Any other FolderOverlay on this map is removed too, since overlays are matched only by type.
 */
package app.map.fragment;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.Observer;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import app.wellevex.handlers.CoroutineUtilsKt;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.model.Zone;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.bonuspack.kml.KmlDocument;
import org.osmdroid.bonuspack.kml.KmlFeature;
import org.osmdroid.bonuspack.kml.KmlFolder;
import org.osmdroid.bonuspack.kml.Style;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;

public final class ZoneOverlayObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object value) {
        List zones = (List) value;
        // The dialog is dismissed before the map check, so it closes even when the view is gone.
        fragment.dismissLoadingDialog();
        if (((MapView) fragment.findCachedView(R.id.mapView)) == null) {
            return;
        }
        MapView mapView = (MapView) fragment.findCachedView(R.id.mapView);
        Intrinsics.checkNotNullExpressionValue(mapView, "mapView");
        Iterable overlays = mapView.getOverlays();
        Intrinsics.checkNotNullExpressionValue(overlays, "mapView.overlays");
        // Remove the zone polygons drawn before
        ArrayList oldZoneOverlays = new ArrayList();
        for (Object overlay : overlays) {
            if (overlay instanceof FolderOverlay) {
                oldZoneOverlays.add(overlay);
            }
        }
        MapView mapViewForRemoval = (MapView) fragment.findCachedView(R.id.mapView);
        Intrinsics.checkNotNullExpressionValue(mapViewForRemoval, "mapView");
        mapViewForRemoval.getOverlays().removeAll(oldZoneOverlays);
        Intrinsics.checkNotNullExpressionValue(zones, "zones");
        for (Zone zone : (Iterable<Zone>) zones) {
            KmlDocument document = new KmlDocument();
            KmlFeature feature;
            try {
                // A folder result becomes the document root directly; any other feature is wrapped
                // in a new folder, so buildOverlay below is called on a folder and yields a
                // FolderOverlay.
                feature = KmlFeature.parseGeoJSON(new JsonParser().parse(zone.getGeoJson()).getAsJsonObject());
                if (feature instanceof KmlFolder) {
                    document.mKmlRoot = (KmlFolder) feature;
                } else {
                    KmlFolder folder = new KmlFolder();
                    document.mKmlRoot = folder;
                    folder.mItems.add(feature);
                }
            } catch (JsonSyntaxException e) {
                // The parse error is only printed; the loop goes on to the color step for this
                // zone.
                e.printStackTrace();
            }
            // Bands: 0.05 gives red, 0.15 orange, 0.25 yellow and 0.5 green. Negative or NaN
            // values fail every range test and also fall to green. The bounds are float literals
            // widened to double, so exactly 0.1 still counts as red.
            double probability = zone.getProbability();
            Context context;
            Integer zoneColor;
            int colorRes;
            // Zone color depends on the probability
            if (0.0 <= probability && probability <= 0.1f) {
                // Without an attached context, zoneColor stays null and the zone is skipped.
                context = fragment.getContext();
                if (context == null) {
                    zoneColor = null;
                } else {
                    colorRes = R.color.red_500;
                    zoneColor = CoroutineUtilsKt.colorOf(context, colorRes);
                }
            } else if (0.1f < probability && probability <= 0.2f) {
                context = fragment.getContext();
                if (context == null) {
                    zoneColor = null;
                } else {
                    colorRes = R.color.orange_500;
                    zoneColor = CoroutineUtilsKt.colorOf(context, colorRes);
                }
            } else if (0.2f < probability && probability <= 0.3f) {
                context = fragment.getContext();
                if (context == null) {
                    zoneColor = null;
                } else {
                    colorRes = R.color.yellow_500;
                    zoneColor = CoroutineUtilsKt.colorOf(context, colorRes);
                }
            } else {
                context = fragment.getContext();
                if (context == null) {
                    zoneColor = null;
                } else {
                    colorRes = R.color.green_500;
                    zoneColor = CoroutineUtilsKt.colorOf(context, colorRes);
                }
            }
            if (zoneColor != null) {
                Resources systemResources = Resources.getSystem();
                Intrinsics.checkNotNullExpressionValue(systemResources, "Resources.getSystem()");
                // The outline is 3 dp in pixels at the system display density; a density of 2.0
                // gives 6 px.
                float width = 3 * systemResources.getDisplayMetrics().density;
                // Arguments are no icon, outline color zoneColor, the computed width and fill
                // color 0, which is fully transparent ARGB, so only outlines are drawn.
                Style style = new Style(null, zoneColor.intValue(), width, 0);
                // A null styler means every feature in the document is drawn with the given
                // default style.
                FolderOverlay polygon = (FolderOverlay) document.mKmlRoot.buildOverlay((MapView) fragment.findCachedView(R.id.mapView), style, null, document);
                MapView mapViewForZone = (MapView) fragment.findCachedView(R.id.mapView);
                Intrinsics.checkNotNullExpressionValue(mapViewForZone, "mapView");
                // Adding after the earlier removal means each emitted list fully replaces the
                // previously drawn polygons.
                mapViewForZone.getOverlays().add(polygon);
            }
        }
        ((MapView) fragment.findCachedView(R.id.mapView)).invalidate();
    }

    public ZoneOverlayObserver(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
