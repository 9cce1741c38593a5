package app.map.fragment;

import androidx.lifecycle.Observer;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the loading dialog and then shows each message as a toast.
 */
public final class PlatesMessageObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object t2) {
        fragment.dismissLoadingDialog();
        PlatesFragment platesFragment = fragment;
        Intrinsics.checkNotNullExpressionValue((String) t2, "message");
        UiExtensionsKt.toast(platesFragment, (String) t2);
    }

    public PlatesMessageObserver(PlatesFragment fragment) {
        this.fragment = fragment;
    }

    public final PlatesFragment fragment;
}
