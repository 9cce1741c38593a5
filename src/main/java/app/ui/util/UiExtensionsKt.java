/*
 * Static helpers that take the receiver as their first parameter. show() opens a dialog fragment
 * without a tag, and toast() hands a non-null message to CoroutineUtilsKt.showToast through the
 * fragment's context.
 */
package app.ui.util;

import android.content.Context;

import app.wellevex.handlers.CoroutineUtilsKt;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class UiExtensionsKt {
    public static final void show(DialogFragment dialog, FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(dialog, "$this$show");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // With a null tag, the dialog cannot later be looked up by findFragmentByTag.
        dialog.show(fragmentManager, null);
    }

    public static final void toast(Fragment fragment, Object message) {
        Intrinsics.checkNotNullParameter(fragment, "$this$toast");
        Intrinsics.checkNotNullParameter(message, "any");
        Context context = fragment.getContext();
        // If getContext() returns null, the message is dropped silently instead of throwing.
        if (context != null) {
            CoroutineUtilsKt.showToast(context, message);
        }
    }
}
