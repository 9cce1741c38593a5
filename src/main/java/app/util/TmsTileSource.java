package app.util;

import w.c.f.n_2;

public final class TmsTileSource extends w.c.e.l.e {

    /**
     * Create a new {@link TmsTileSource}
     *
     * @param zoomMin minimal zoom level
     * @param zoomMax maximum zoom level
     **/
    public TmsTileSource(int zoomMin, int zoomMax) {
        super("Example_TMS", zoomMin, zoomMax, 250, ".jpg", new String[] { "http://tms.example/home" });
    }

    @Override
    public String l(long pTileIndex) {
        // For x=3, y=5 and z=4 this appends "/st?t=2&x=3&y=5&z=4" to j().
        return j()
                + "/st?t=2" + "&" + "x="
                + n_2.b(pTileIndex)
                + "&" + "y="
                + n_2.c(pTileIndex)
                + "&" + "z="
                + n_2.d(pTileIndex);
    }
}
