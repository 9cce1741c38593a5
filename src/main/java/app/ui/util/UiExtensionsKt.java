package app.ui.util;

import android.content.Context;

import app.wellevex.handlers.CoroutineUtilsKt;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class UiExtensionsKt {
    public static final void show(DialogFragment show, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(show, "$this$show");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        show.show(fragmentManager, null);
    }

    /**
     * Accepts any object as the message; nothing happens when there is no context.
     */
    public static final void toast(Fragment toast, Object any) {
        Intrinsics.checkNotNullParameter(toast, "$this$toast");
        Intrinsics.checkNotNullParameter(any, "any");
        Context context = toast.getContext();
        // If getContext() returns null, the message is dropped silently instead of throwing.
        if (context != null) {
            CoroutineUtilsKt.showToast(context, any);
        }
    }
}
