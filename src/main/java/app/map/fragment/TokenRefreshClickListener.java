package app.map.fragment;

import android.content.DialogInterface;

import app.dialog.LoadingDialog;
import app.wellevex.handlers.CoroutineUtilsKt;
import app.viewmodel.AccountLogoutJob;
import app.viewmodel.AccountViewModel;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import java.util.Objects;

/**
 * Dialog button handler. It shows the loading dialog, then starts the logout job with the stored
 * user id and refresh token.
 */
public final class TokenRefreshClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        n.k.b.m_2 accountFragment = this.fragment;
        // The tag lookup keeps repeated taps from stacking a second loading dialog.
        if (accountFragment.j().I("TAG_LOADING_DIALOG") == null) {
            new LoadingDialog().A0(accountFragment.j(), "TAG_LOADING_DIALOG");
        }
        Integer num = (Integer) CoroutineUtilsKt.getInt(this.fragment.getPreferences(), "USER_ID");
        t.y.c.j.c(num);
        int userId = num.intValue();
        String str = (String) CoroutineUtilsKt.getString(this.fragment.getPreferences(), "REFRESH_TOKEN");
        t.y.c.j.c(str);
        AccountViewModel viewModel = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        t.y.c.j.e(str, "refreshToken");
        CoroutineUtilsKt.launch(n.h.b.g.E(viewModel), null, null, new AccountLogoutJob(viewModel, userId, str, null), 3, null);
    }

    public TokenRefreshClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
