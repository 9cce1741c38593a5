/*
 * Runs one of five account-menu actions, chosen by a mode fixed at construction, against the
 * fragment it was built with. invoke tests the mode from 0 upward. Modes 0 and 1 start an activity
 * from the fragment's activity or context, and modes 2 and 3 show a dialog fragment through the
 * fragment's child FragmentManager. Mode 4 builds and shows a two-button alert dialog. Every
 * branch returns Unit.INSTANCE, and a mode outside 0 to 4 reaches throw null, which raises a
 * NullPointerException.
 */
package app.map.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import app.dialog.AboutUsDialog;
import app.dialog.ChangePasswordDialog;
import app.ui.util.UiExtensionsKt;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.AreaCreditActivity;
import ir.welsaza.wellevex.people.activity.TransactionsActivity;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extends Lambda with arity 0 (see super(0)) and implements Function0, so an instance can be
 * passed wherever a no-argument Kotlin function returning Unit is expected.
 */
public final class AccountMenuAction extends Lambda<Unit> implements Function0<Unit> {

    // 0: area credit, 1: transactions, 2: change password, 3: about us, 4: exit dialog
    public final int mode;
    /**
     * Held as Object but cast to AccountFragment in every branch, so it must be an AccountFragment
     * or invoke fails with ClassCastException.
     */
    public final Object fragment;

    @Override
    public final Unit invoke() {
        Intent intent;
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        if (mode != 4) {
                            // Reached only when mode is outside 0 to 4; throw null raises a
                            // NullPointerException.
                            throw null;
                        }
                        AccountFragment accountFragment = (AccountFragment)this.fragment;

                        // requireActivity() throws IllegalStateException if the fragment is not
                        // attached to an activity, so no dialog is built in that case.
                        AlertDialog.Builder builder = new AlertDialog.Builder(accountFragment.requireActivity(), R.style.AppTheme_Dialog);
                        builder.setTitle("\u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647");
                        builder.setMessage("\u0622\u06cc\u0627 \u0627\u0632 \u062e\u0631\u0648\u062c \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f");

                        // One button runs a LogoutClickListener for this fragment. The other
                        // uses the shared DismissClickListener.instance, so no listener is created
                        // for it.
                        DialogInterface.OnClickListener onYesClicked = new LogoutClickListener(accountFragment);
                        builder.setPositiveButton("\u0628\u0644\u0647", onYesClicked);

                        DialogInterface.OnClickListener onNoClicked = DismissClickListener.instance;
                        builder.setNegativeButton("\u062e\u06cc\u0631", onNoClicked);

                        // show() only displays the dialog, so invoke returns Unit at once and the
                        // button listeners run later, on the user's choice.
                        Dialog dialog = builder.create();
                        dialog.show();

                        return unit;
                    }
                    AboutUsDialog dialog = new AboutUsDialog();
                    FragmentManager childFragmentManager = ((AccountFragment)this.fragment).getChildFragmentManager();
                    // Throws NullPointerException naming childFragmentManager if the getter
                    // returned null, before UiExtensionsKt.show is reached; mode 2 repeats the
                    // same check.
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    UiExtensionsKt.show(dialog, childFragmentManager);

                    return unit;
                }
                ChangePasswordDialog dialog = new ChangePasswordDialog();
                FragmentManager childFragmentManager = ((AccountFragment)this.fragment).getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                UiExtensionsKt.show(dialog, childFragmentManager);

                return unit;
            }
            // Mode 1 takes requireContext() while mode 0 takes requireActivity(); both throw
            // IllegalStateException when the fragment is detached.
            Context context = ((AccountFragment)this.fragment).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            intent = new Intent(context, TransactionsActivity.class);
            // The null second argument means the activity starts with no options bundle; mode 0
            // below does the same.
            context.startActivity(intent, null);

            return unit;
        }
        Context context = ((AccountFragment)this.fragment).requireActivity();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity()");
        intent = new Intent(context, AreaCreditActivity.class);
        context.startActivity(intent, null);

        return unit;
    }

    public AccountMenuAction(int mode, Object fragment) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }
}
