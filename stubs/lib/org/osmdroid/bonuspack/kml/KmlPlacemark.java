// Stands in for OSMBonusPack's kml.KmlPlacemark (a JitPack artifact no registry serves): a feature's polygons.
package org.osmdroid.bonuspack.kml;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.osmdroid.views.overlay.Polygon;

import java.util.ArrayList;
import java.util.List;

public class KmlPlacemark extends KmlFeature {
    /** Each polygon as its rings: the outline, then the holes. */
    final List<List<List<GeoPoint>>> polygons = new ArrayList<>();

    /** One osmdroid Polygon, or a FolderOverlay of them when there are more or none, drawn with the style. */
    @Override
    public Overlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        FolderOverlay folder = new FolderOverlay();
        for (List<List<GeoPoint>> rings : polygons) {
            Polygon polygon = new Polygon();
            polygon.setPoints(rings.get(0));
            polygon.setHoles(rings.subList(1, rings.size()));
            polygon.getOutlinePaint().setColor(defaultStyle.outlineColor);
            polygon.getOutlinePaint().setStrokeWidth(defaultStyle.outlineWidth);
            polygon.getFillPaint().setColor(defaultStyle.fillColor);
            folder.add(polygon);
        }
        Overlay overlay = folder.getItems().size() == 1 ? folder.getItems().remove(0) : folder;
        if (styler != null) {
            styler.onFeature(overlay, this);
        }
        return overlay;
    }
}
