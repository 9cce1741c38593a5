// Stands in for OSMBonusPack's kml.KmlFeature (a JitPack artifact no registry serves): GeoJSON reading.
package org.osmdroid.bonuspack.kml;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

public abstract class KmlFeature {
    /** Told of each overlay built. */
    public interface Styler {
        void onFeature(Overlay overlay, KmlFeature feature);
    }

    public abstract Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument);

    /**
     * A FeatureCollection gives a KmlFolder of its features; a Feature or a bare geometry gives a
     * placemark holding its Polygon or MultiPolygon rings (other geometries hold none).
     */
    public static KmlFeature parseGeoJSON(JsonObject json) {
        String type = json.get("type").getAsString();
        if ("FeatureCollection".equals(type)) {
            KmlFolder folder = new KmlFolder();
            for (JsonElement feature : json.getAsJsonArray("features")) {
                folder.mItems.add(parseGeoJSON(feature.getAsJsonObject()));
            }
            return folder;
        }
        JsonObject geometry = "Feature".equals(type) ? json.getAsJsonObject("geometry") : json;
        KmlPlacemark placemark = new KmlPlacemark();
        if (geometry != null && "Polygon".equals(geometry.get("type").getAsString())) {
            placemark.polygons.add(rings(geometry.getAsJsonArray("coordinates")));
        } else if (geometry != null && "MultiPolygon".equals(geometry.get("type").getAsString())) {
            for (JsonElement polygon : geometry.getAsJsonArray("coordinates")) {
                placemark.polygons.add(rings(polygon.getAsJsonArray()));
            }
        }
        return placemark;
    }

    /** GeoJSON positions are [longitude, latitude]; the first ring is the outline, the rest are holes. */
    private static List<List<GeoPoint>> rings(JsonArray coordinates) {
        List<List<GeoPoint>> rings = new ArrayList<>();
        for (JsonElement ring : coordinates) {
            List<GeoPoint> points = new ArrayList<>();
            for (JsonElement position : ring.getAsJsonArray()) {
                JsonArray p = position.getAsJsonArray();
                points.add(new GeoPoint(p.get(1).getAsDouble(), p.get(0).getAsDouble()));
            }
            rings.add(points);
        }
        return rings;
    }
}
