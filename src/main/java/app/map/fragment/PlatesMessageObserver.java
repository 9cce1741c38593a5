/*
 * Observes message strings for the plates screen: each value closes the loading dialog and appears
 * as a toast.
 */
package app.map.fragment;

import androidx.lifecycle.Observer;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PlatesMessageObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object message) {
        fragment.dismissLoadingDialog();
        PlatesFragment platesFragment = fragment;
        // A value that is not a String fails the cast, and a null one fails this check, before the
        // toast.
        Intrinsics.checkNotNullExpressionValue((String) message, "message");
        UiExtensionsKt.toast(platesFragment, (String) message);
    }

    public PlatesMessageObserver(PlatesFragment fragment) {
        this.fragment = fragment;
    }

    public final PlatesFragment fragment;
}
