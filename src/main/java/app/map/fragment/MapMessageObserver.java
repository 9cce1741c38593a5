package app.map.fragment;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.MapFragment;

/**
 * Closes the loading dialog and then shows each message as a toast.
 */
public final class MapMessageObserver<T> implements n.o.s_2 {
    @Override
    public void a(Object t2) {
        fragment.dismissLoadingDialog();
        MapFragment mapFragment = fragment;
        t.y.c.j.d((String) t2, "message");
        UiExtensionsKt.toast(mapFragment, (String) t2);
    }

    public MapMessageObserver(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
