// Stands in for OSMBonusPack's kml.KmlFolder (a JitPack artifact no registry serves).
package org.osmdroid.bonuspack.kml;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.FolderOverlay;

import java.util.ArrayList;

public class KmlFolder extends KmlFeature {
    public ArrayList<KmlFeature> mItems = new ArrayList<>();

    /** A FolderOverlay holding each item's overlay. */
    @Override
    public FolderOverlay buildOverlay(MapView map, Style defaultStyle, Styler styler, KmlDocument kmlDocument) {
        FolderOverlay overlay = new FolderOverlay();
        for (KmlFeature item : mItems) {
            overlay.add(item.buildOverlay(map, defaultStyle, styler, kmlDocument));
        }
        if (styler != null) {
            styler.onFeature(overlay, this);
        }
        return overlay;
    }
}
