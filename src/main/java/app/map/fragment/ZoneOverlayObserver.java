package app.map.fragment;

import android.content.Context;
import android.content.res.Resources;

import app.wellevex.handlers.CoroutineUtilsKt;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.model.Zone;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;

import q.e.c.z;

/**
 * Redraws the zone polygons whenever a new zone list arrives. Old polygons are removed first, then
 * each zone is drawn in a color picked by its probability.
 */
public final class ZoneOverlayObserver<T> implements n.o.s_2 {
    @Override
    public void a(Object t2) {
        List zones = (List) t2;
        fragment.dismissLoadingDialog();
        // After the loading dialog is closed, data that arrives with no map view is dropped.
        if (((MapView) fragment.findCachedView(R.id.mapView)) == null) {
            return;
        }
        MapView mapView = (MapView) fragment.findCachedView(R.id.mapView);
        t.y.c.j.d(mapView, "mapView");
        Iterable overlays = mapView.getOverlays();
        t.y.c.j.d(overlays, "mapView.overlays");
        // Remove the zone polygons drawn before
        ArrayList destination = new ArrayList();
        // Matches are collected first and removed afterwards, so the overlay list is not changed
        // while it is being iterated. Other overlay types stay.
        for (Object overlay : overlays) {
            if (overlay instanceof w.c.g.g.c) {
                destination.add(overlay);
            }
        }
        MapView mapView2 = (MapView) fragment.findCachedView(R.id.mapView);
        t.y.c.j.d(mapView2, "mapView");
        mapView2.getOverlays().removeAll(destination);
        t.y.c.j.d(zones, "zones");
        for (Zone zone : (Iterable<Zone>) zones) {
            w.c.b.a.d document = new w.c.b.a.d();
            w.c.b.a.e feature;
            try {
                // A parsed result of the folder type is used as is. Anything else is wrapped in a
                // new folder, so drawing treats every zone the same way.
                feature = w.c.b.a.e.e(new q.e.c.v_2().b(zone.getGeoJson()).e());
                if (feature instanceof w.c.b.a.f_2) {
                    document.c = (w.c.b.a.f_2) feature;
                } else {
                    w.c.b.a.f_2 folder = new w.c.b.a.f_2();
                    document.c = folder;
                    folder.m.add(feature);
                }
            } catch (z e) {
                e.printStackTrace();
            }
            double probability = zone.getProbability();
            Context context;
            Integer num;
            int i;
            // Zone color depends on the probability
            if (0.0 <= probability && probability <= 0.1) {
                // Without an attached context, num stays null and the zone is skipped.
                context = fragment.k();
                if (context == null) {
                    num = null;
                } else {
                    i = R.color.red_500;
                    num = CoroutineUtilsKt.getColor(context, i);
                }
            } else if (0.11 <= probability && probability <= 0.2) {
                context = fragment.k();
                if (context == null) {
                    num = null;
                } else {
                    i = R.color.orange_500;
                    num = CoroutineUtilsKt.getColor(context, i);
                }
            } else if (0.21 <= probability && probability <= 0.3) {
                context = fragment.k();
                if (context == null) {
                    num = null;
                } else {
                    i = R.color.yellow_500;
                    num = CoroutineUtilsKt.getColor(context, i);
                }
            } else {
                context = fragment.k();
                if (context == null) {
                    num = null;
                } else {
                    i = R.color.green_500;
                    num = CoroutineUtilsKt.getColor(context, i);
                }
            }
            if (num != null) {
                Resources system = Resources.getSystem();
                t.y.c.j.d(system, "Resources.getSystem()");
                // The stroke is 3 dp converted to pixels, so a screen with density 3 gets 9 px.
                float width = 3 * system.getDisplayMetrics().density;
                w.c.b.a.n_2 style = new w.c.b.a.n_2(null, num.intValue(), width, 0);
                w.c.g.g.c polygon = (w.c.g.g.c) document.c.b((MapView) fragment.findCachedView(R.id.mapView), style, null, document);
                MapView mapView3 = (MapView) fragment.findCachedView(R.id.mapView);
                t.y.c.j.d(mapView3, "mapView");
                mapView3.getOverlays().add(polygon);
            }
        }
        ((MapView) fragment.findCachedView(R.id.mapView)).invalidate();
    }

    public ZoneOverlayObserver(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
