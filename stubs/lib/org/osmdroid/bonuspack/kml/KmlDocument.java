// Stands in for OSMBonusPack's kml.KmlDocument (a JitPack artifact no registry serves).
package org.osmdroid.bonuspack.kml;

public class KmlDocument {
    /** What the document holds; empty until filled. */
    public KmlFolder mKmlRoot = new KmlFolder();
}
