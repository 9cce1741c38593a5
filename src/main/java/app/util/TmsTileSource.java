package app.util;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

public final class TmsTileSource extends OnlineTileSourceBase {

    /**
     * Create a new {@link TmsTileSource}
     *
     * @param zoomMin minimal zoom level
     * @param zoomMax maximum zoom level
     **/
    public TmsTileSource(int zoomMin, int zoomMax) {
        super("Example_TMS", zoomMin, zoomMax, 250, ".jpg", new String[] { System.getProperty("people.tiles.url", "http://tms.example/") + "home" });
    }

    @Override
    public String getTileURLString(long pTileIndex) {
        // For x=3, y=5 and z=4 this appends "/st?t=2&x=3&y=5&z=4" to getBaseUrl().
        return getBaseUrl()
                + "/st?t=2" + "&" + "x="
                + MapTileIndex.getX(pTileIndex)
                + "&" + "y="
                + MapTileIndex.getY(pTileIndex)
                + "&" + "z="
                + MapTileIndex.getZoom(pTileIndex);
    }
}
