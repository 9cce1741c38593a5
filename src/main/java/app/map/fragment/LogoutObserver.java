/*
 * Handles a finished logout: closes the loading dialog, shows a toast, clears the fragment's
 * shared preferences and opens the sign-in activity in a new task. The emitted value is never
 * read, so any emission triggers the whole sequence.
 */
package app.map.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.activity.SignInRequestActivity;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LogoutObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object value) {
        fragment.dismissLoadingDialog();
        UiExtensionsKt.toast(fragment, "شما از حساب کاربری خود خارج شدید");
        SharedPreferences.Editor editor = fragment.getPreferences().edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // clear removes every key in these preferences. apply writes them asynchronously, which is
        // enough because nothing here reads them back.
        editor.clear();
        editor.apply();
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intent intent = new Intent(context, SignInRequestActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes the existing task's activities, so the back
        // button cannot return to the signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent, null);
    }

    public LogoutObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
