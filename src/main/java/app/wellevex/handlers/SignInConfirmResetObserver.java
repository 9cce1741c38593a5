package app.wellevex.handlers;

import android.content.Intent;
import android.os.Bundle;

import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import n.h.b.g;
import t.k;

/**
 * Opens password reset from the sign-in confirm screen once the reset request succeeds.
 */
public final class SignInConfirmResetObserver<T> implements n.o.s_2<t.s_2> {
    public final SignInConfirmActivity activity;

    public SignInConfirmResetObserver(SignInConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(t.s_2 unit) {
        this.activity.dismissLoadingDialog();
        SignInConfirmActivity activity = this.activity;
        // The phone number goes under PHONE_NUMBER, the key the reset screen must read.
        k[] pairs = new k[1];
        pairs[0] = new k("PHONE_NUMBER", SignInConfirmActivity.getUser(activity).getPhoneNumber());
        Bundle bundle = g.d(pairs);
        Intent intent = new Intent(activity, ResetPasswordActivity.class);
        intent.putExtras(bundle);
        // No flags are set, so the confirm screen stays beneath the reset screen on the back
        // stack.
        activity.startActivity(intent, null);
    }
}
