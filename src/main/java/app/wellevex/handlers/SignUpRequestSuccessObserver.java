/*
 * After a sign-up request succeeds, closes the loading dialog and opens SignUpConfirmActivity with
 * three extras: the PHONE_NUMBER this activity was started with, the password currently typed in
 * the form, and the GUID taken from the SignUpRequestResult.
 */
package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;
import ir.welsaza.wellevex.people.model.SignUpRequestResult;
import kotlin.Pair;

public final class SignUpRequestSuccessObserver implements Observer<SignUpRequestResult> {
    public final SignUpRequestActivity activity;

    public SignUpRequestSuccessObserver(SignUpRequestActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(SignUpRequestResult signUpRequestResult) {
        SignUpRequestResult result = signUpRequestResult;
        this.activity.dismissLoadingDialog();
        // getStringExtra returns null when the launching intent carried no PHONE_NUMBER, and that
        // null is passed on unchanged.
        String phoneNumber = this.activity.getIntent().getStringExtra("PHONE_NUMBER");
        // The password is read from the field when the result arrives, so edits made while the
        // request ran are what get passed on; a null Editable yields the text "null".
        String password = String.valueOf(((TextInputEditText) this.activity.findCachedView(R.id.editTextPassword)).getText());
        Context context = this.activity;
        Pair[] pairs = new Pair[3];
        pairs[0] = new Pair("PHONE_NUMBER", phoneNumber);
        pairs[1] = new Pair("PASSWORD", password);
        // The result is used with no null check, so a null result throws here after the dialog has
        // already been closed.
        String guid = result.getGuid();
        pairs[2] = new Pair("GUID", guid);
        Bundle bundle = BundleKt.bundleOf(pairs);
        Intent intent = new Intent(context, SignUpConfirmActivity.class);
        intent.putExtras(bundle);
        // The request screen is not finished and remains beneath the confirm screen on the back
        // stack.
        context.startActivity(intent, null);
    }
}
