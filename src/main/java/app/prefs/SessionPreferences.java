/*
 * Stores a sign-in result in the given SharedPreferences: user id, access and refresh tokens,
 * image URL, phone number and a display name built from the first and last names. All values go
 * through one editor and are written together by a single apply.
 */
package app.prefs;

import android.content.SharedPreferences;

import ir.welsaza.wellevex.people.model.SignInConfirmResult;

import kotlin.jvm.internal.Intrinsics;

public final class SessionPreferences {
    public final SharedPreferences preferences;

    public SessionPreferences(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "preferences");
        this.preferences = sharedPreferences;
    }

    public final void saveSignInResult(SignInConfirmResult signInConfirmResult) {
        Intrinsics.checkNotNullParameter(signInConfirmResult, "signInResult");
        String fullName;
        // With neither name present, "---" is stored as the display name.
        if (signInConfirmResult.getFirstName() == null && signInConfirmResult.getLastName() == null) {
            fullName = "---";
        } else {
            // Joins the first and last name with a space when both are present
            StringBuilder nameBuilder = new StringBuilder();
            if (signInConfirmResult.getFirstName() != null) {
                nameBuilder.append(signInConfirmResult.getFirstName());
            }
            // The space is added only when both names exist, so first "X" alone gives "X" and
            // first "X" with last "Y" gives "X Y".
            if (signInConfirmResult.getFirstName() != null && signInConfirmResult.getLastName() != null) {
                nameBuilder.append(" ");
            }
            if (signInConfirmResult.getLastName() != null) {
                nameBuilder.append(signInConfirmResult.getLastName());
            }
            fullName = nameBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(fullName, "StringBuilder().apply(builderAction).toString()");
        }
        SharedPreferences.Editor editor = this.preferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        editor.putInt("USER_ID", signInConfirmResult.getUserId());
        // Passing null to putString removes that key, so a result with a null token or URL clears
        // any earlier value.
        editor.putString("ACCESS_TOKEN", signInConfirmResult.getAccessToken());
        editor.putString("REFRESH_TOKEN", signInConfirmResult.getRefreshToken());
        editor.putString("IMAGE_URL", signInConfirmResult.getImageUrl());
        editor.putString("FULL_NAME", fullName);
        editor.putString("PHONE_NUMBER", signInConfirmResult.getPhoneNumber());
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        editor.apply();
    }
}
