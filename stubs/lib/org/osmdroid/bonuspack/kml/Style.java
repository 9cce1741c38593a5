// Stands in for OSMBonusPack's kml.Style (a JitPack artifact no registry serves): how polygons are drawn.
package org.osmdroid.bonuspack.kml;

import android.graphics.Bitmap;

public class Style {
    final int outlineColor;
    final float outlineWidth;
    /** 0 leaves polygons unfilled. */
    final int fillColor;

    /** The icon is for points, which this stand-in does not draw. */
    public Style(Bitmap icon, int outlineColor, float outlineWidth, int fillColor) {
        this.outlineColor = outlineColor;
        this.outlineWidth = outlineWidth;
        this.fillColor = fillColor;
    }
}
