package app.map.fragment;

import app.ui.util.UiExtensionsKt;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

/**
 * Closes the loading dialog and then shows each message as a toast, so a notice also ends the
 * wait.
 */
public final class AccountMessageObserver<T> implements n.o.s_2 {
    @Override
    public void a(Object t2) {
        fragment.dismissLoadingDialog();
        AccountFragment accountFragment = fragment;
        t.y.c.j.d((String) t2, "message");
        UiExtensionsKt.toast(accountFragment, (String) t2);
    }

    public AccountMessageObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
