package app.map.fragment;

import androidx.lifecycle.Observer;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the loading dialog and then shows each message as a toast, so a notice also ends the
 * wait.
 */
public final class AccountMessageObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object t2) {
        fragment.dismissLoadingDialog();
        AccountFragment accountFragment = fragment;
        Intrinsics.checkNotNullExpressionValue((String) t2, "message");
        UiExtensionsKt.toast(accountFragment, (String) t2);
    }

    public AccountMessageObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
