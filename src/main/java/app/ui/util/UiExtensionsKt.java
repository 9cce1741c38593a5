package app.ui.util;

import android.content.Context;

import app.wellevex.handlers.CoroutineUtilsKt;

import n.k.b.d0;
import n.k.b.l_2;
import n.k.b.m_2;

import t.y.c.j;

public final class UiExtensionsKt {
    public static final void show(l_2 show, d0 fragmentManager) {
        j.e(show, "$this$show");
        j.e(fragmentManager, "fragmentManager");
        show.A0(fragmentManager, null);
    }

    /**
     * Accepts any object as the message; nothing happens when there is no context.
     */
    public static final void toast(m_2 toast, Object any) {
        j.e(toast, "$this$toast");
        j.e(any, "any");
        Context context = toast.k();
        // If k() returns null, the message is dropped silently instead of throwing.
        if (context != null) {
            CoroutineUtilsKt.toast(context, any);
        }
    }
}
