package app.map.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import ir.welsaza.wellevex.people.activity.EditUserActivity;
import ir.welsaza.wellevex.people.fragment.AccountFragment;

/**
 * Opens the profile edit screen. The intent carries no extras, so no user data is handed over from
 * here.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        Context context = this.fragment.j0();
        t.y.c.j.d(context, "requireContext()");
        context.startActivity(new Intent(context, EditUserActivity.class), null);
    }

    public EditProfileClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public final AccountFragment fragment;
}
