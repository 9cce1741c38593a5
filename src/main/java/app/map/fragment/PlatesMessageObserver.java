package app.map.fragment;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;

/**
 * Closes the loading dialog and then shows each message as a toast.
 */
public final class PlatesMessageObserver<T> implements n.o.s_2 {
    @Override
    public void a(Object t2) {
        fragment.dismissLoadingDialog();
        PlatesFragment platesFragment = fragment;
        t.y.c.j.d((String) t2, "message");
        UiExtensionsKt.toast(platesFragment, (String) t2);
    }

    public PlatesMessageObserver(PlatesFragment fragment) {
        this.fragment = fragment;
    }

    public final PlatesFragment fragment;
}
