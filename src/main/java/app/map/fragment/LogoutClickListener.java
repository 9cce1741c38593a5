/*
 * Runs when a button is pressed on the account fragment's dialog, and it ignores both the dialog
 * and the button index. It raises a loading dialog if none is already shown. It then reads the
 * stored user id and refresh token from the fragment's preferences and launches the logout job in
 * the account view model's scope, so the job is cancelled when that view model is cleared.
 */
package app.map.fragment;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import app.dialog.LoadingDialog;
import app.wellevex.handlers.CoroutineUtilsKt;
import app.viewmodel.AccountLogoutJob;
import app.viewmodel.AccountViewModel;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Dialog button handler. It shows the loading dialog, then starts the logout job with the stored
 * user id and refresh token.
 */
public final class LogoutClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Fragment accountFragment = this.fragment;
        // The tag lookup keeps repeated taps from stacking a second loading dialog.
        if (accountFragment.getParentFragmentManager().findFragmentByTag("TAG_LOADING_DIALOG") == null) {
            new LoadingDialog().show(accountFragment.getParentFragmentManager(), "TAG_LOADING_DIALOG");
        }
        // getIntPreference returns null when "USER_ID" is absent, so this line throws
        // NullPointerException unless a signed-in session has been stored.
        Integer storedUserId = (Integer) CoroutineUtilsKt.getIntPreference(this.fragment.getPreferences(), "USER_ID");
        Intrinsics.checkNotNull(storedUserId);
        int userId = storedUserId.intValue();
        // The same holds for "REFRESH_TOKEN": a missing key gives null, and the next line throws.
        String refreshToken = (String) CoroutineUtilsKt.getPreference(this.fragment.getPreferences(), "REFRESH_TOKEN");
        Intrinsics.checkNotNull(refreshToken);
        AccountViewModel viewModel = this.fragment.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(refreshToken, "refreshToken");
        // With CoroutineStart.DEFAULT the job is scheduled at once, while the loading dialog is
        // already showing.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountLogoutJob(viewModel, userId, refreshToken));
    }

    public LogoutClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
