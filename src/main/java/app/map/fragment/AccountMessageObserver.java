/*
 * Observes message strings for the account screen: each emitted value closes the loading dialog
 * and is then shown as a toast.
 */
package app.map.fragment;

import androidx.lifecycle.Observer;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccountMessageObserver<T> implements Observer<T> {
    @Override
    public void onChanged(Object message) {
        fragment.dismissLoadingDialog();
        AccountFragment accountFragment = fragment;
        // The value must be a non-null String: any other type fails the cast, and null fails this
        // check before the toast.
        Intrinsics.checkNotNullExpressionValue((String) message, "message");
        UiExtensionsKt.toast(accountFragment, (String) message);
    }

    public AccountMessageObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
