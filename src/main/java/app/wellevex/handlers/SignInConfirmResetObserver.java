/*
 * Reacts to a Unit signal on SignInConfirmActivity by closing the loading dialog and opening
 * ResetPasswordActivity, passing the phone number of the activity's user under the key
 * PHONE_NUMBER.
 */
package app.wellevex.handlers;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import kotlin.Pair;
import kotlin.Unit;

public final class SignInConfirmResetObserver implements Observer<Unit> {
    public final SignInConfirmActivity activity;

    public SignInConfirmResetObserver(SignInConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Unit unit) {
        this.activity.dismissLoadingDialog();
        SignInConfirmActivity activity = this.activity;
        Pair[] pairs = new Pair[1];
        // getUser must return a user here; its phone number is read with no null check.
        pairs[0] = new Pair("PHONE_NUMBER", activity.getUser().getPhoneNumber());
        Bundle bundle = BundleKt.bundleOf(pairs);
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtras(bundle);
        // The confirm screen is not finished, so going back from the reset screen returns to it.
        activity.startActivity(intent, null);
    }
}
