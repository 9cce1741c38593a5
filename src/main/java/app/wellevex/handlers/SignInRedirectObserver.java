/*
 * Reacts to any value emitted by the observed source: it dismisses the loading dialog and starts
 * another activity, passing the phone number from editTextPhoneNumber under the extra key
 * "PHONE_NUMBER". Mode 0 opens SignUpRequestActivity and mode 1 opens ResetPasswordActivity. The
 * emitted value itself is never read, so only its arrival matters. Any other mode throws
 * NullPointerException.
 */
package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.activity.SignInRequestActivity;
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class SignInRedirectObserver implements Observer {

    // 0: open sign up, 1: open password reset
    public final int mode;
    /**
     * Cast to SignInRequestActivity at every use; another type causes ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onChanged(Object value) {
        Context context;
        Bundle bundle;
        Class clazz;
        String phoneNumber;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            ((SignInRequestActivity)this.activity).dismissLoadingDialog();

            // The number is read when the value arrives, so it reflects what the field holds at
            // that moment, not what it held when the request was made.
            TextInputEditText textInputEditText = (TextInputEditText)((SignInRequestActivity)this.activity).findCachedView(R.id.editTextPhoneNumber);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextPhoneNumber");
            phoneNumber = String.valueOf(textInputEditText.getText());
            context = (SignInRequestActivity)this.activity;
            // bundleOf builds a Bundle with the single "PHONE_NUMBER" entry, and putExtras then
            // adds it to the intent.
            bundle = BundleKt.bundleOf(new Pair<String, String>("PHONE_NUMBER", phoneNumber));
            clazz = ResetPasswordActivity.class;
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            // Starts the activity with no options bundle; the sign-in activity itself stays open
            // in this code.
            context.startActivity(intent, null);
        } else {
            ((SignInRequestActivity)this.activity).dismissLoadingDialog();

            TextInputEditText textInputEditText = (TextInputEditText)((SignInRequestActivity)this.activity).findCachedView(R.id.editTextPhoneNumber);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextPhoneNumber");
            phoneNumber = String.valueOf(textInputEditText.getText());

            context = (SignInRequestActivity)this.activity;
            bundle = BundleKt.bundleOf(new Pair<String, String>("PHONE_NUMBER", phoneNumber));
            clazz = SignUpRequestActivity.class;
            Intent intent = new Intent(context, clazz);
            intent.putExtras(bundle);
            context.startActivity(intent, null);
        }
    }

    public SignInRedirectObserver(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
