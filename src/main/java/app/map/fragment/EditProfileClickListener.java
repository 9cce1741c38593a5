/*
 * Opens EditUserActivity from the account screen when clicked.
 */
package app.map.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welsaza.wellevex.people.activity.EditUserActivity;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditProfileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // requireContext throws if the fragment is detached, so a late click fails here and never
        // starts the activity.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The intent has no extras and the options bundle is null, so the target activity gets
        // only its class.
        context.startActivity(new Intent(context, EditUserActivity.class), null);
    }

    public EditProfileClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
