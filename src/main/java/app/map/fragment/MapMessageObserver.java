/*
 * Observes message strings for the map screen: each value closes the loading dialog and is shown
 * as a toast.
 */
package app.map.fragment;

import androidx.lifecycle.Observer;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.MapFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapMessageObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object message) {
        fragment.dismissLoadingDialog();
        MapFragment mapFragment = fragment;
        // A value that is not a String fails the cast, and null fails this check, before anything
        // is shown.
        Intrinsics.checkNotNullExpressionValue((String) message, "message");
        UiExtensionsKt.toast(mapFragment, (String) message);
    }

    public MapMessageObserver(MapFragment fragment) {
        this.fragment = fragment;
    }

    public final MapFragment fragment;
}
