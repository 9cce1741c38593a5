/*
 * After a sign-in request succeeds, closes the loading dialog and opens SignInConfirmActivity with
 * the returned User placed in the extras under the key USER.
 */
package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignInRequestActivity;
import ir.welsaza.wellevex.people.model.User;
import kotlin.Pair;

public final class SignInRequestSuccessObserver implements Observer<User> {
    public final SignInRequestActivity activity;

    public SignInRequestSuccessObserver(SignInRequestActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(User user) {
        this.activity.dismissLoadingDialog();
        Context context = this.activity;
        // bundleOf picks the storage by the User's runtime type, so User must be a type a Bundle
        // can hold.
        Bundle bundle = BundleKt.bundleOf(new Pair("USER", user));
        Intent intent = new Intent(context, SignInConfirmActivity.class);
        intent.putExtras(bundle);
        // The request screen is not finished, so it stays on the back stack beneath the confirm
        // screen.
        context.startActivity(intent, null);
    }
}
