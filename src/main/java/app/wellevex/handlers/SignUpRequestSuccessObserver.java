package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;
import ir.welsaza.wellevex.people.model.SignUpRequestResult;
import n.h.b.g;
import t.k;

/**
 * Moves to the sign-up confirm step and hands it the phone number, password and request guid.
 */
public final class SignUpRequestSuccessObserver<T> implements n.o.s_2<SignUpRequestResult> {
    public final SignUpRequestActivity activity;

    public SignUpRequestSuccessObserver(SignUpRequestActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(SignUpRequestResult signUpRequestResult) {
        SignUpRequestResult result = signUpRequestResult;
        this.activity.dismissLoadingDialog();
        // getStringExtra returns null when the extra is absent, and that null is passed on as it
        // is.
        String stringExtra = this.activity.getIntent().getStringExtra("PHONE_NUMBER");
        // The password is read from editTextPassword when the result arrives, not when the request
        // was sent.
        String password = q.b.a.a.a.z((TextInputEditText) this.activity.getCachedView(R.id.editTextPassword), "editTextPassword");
        Context context = this.activity;
        k[] pairs = new k[3];
        pairs[0] = new k("PHONE_NUMBER", stringExtra);
        pairs[1] = new k("PASSWORD", password);
        String guid = result.getGuid();
        // The guid returned by the request goes along with the phone number and password to the
        // confirm step.
        pairs[2] = new k("GUID", guid);
        Bundle bundle = g.d(pairs);
        Intent intent = new Intent(context, SignUpConfirmActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent, null);
    }
}
