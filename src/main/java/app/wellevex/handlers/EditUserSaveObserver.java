/*
 * Reacts to a successful save on the edit-user screen. It shows a success toast, stores the form's
 * first and last name joined by one space under FULL_NAME in the activity's preferences, and
 * finishes the activity.
 */
package app.wellevex.handlers;

import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditUserSaveObserver implements Observer {
    public final EditUserActivity activity;

    public EditUserSaveObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object value) {
        CoroutineUtilsKt.showToast(this.activity,
                "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f.");
        // The names are read from the form, not from the observed value, so they reflect what the
        // fields hold when the save result arrives.
        String firstName = String.valueOf(((TextInputEditText) this.activity.findCachedView(R.id.editTextFirstName)).getText());
        String lastName = String.valueOf(((TextInputEditText) this.activity.findCachedView(R.id.editTextLastName)).getText());
        SharedPreferences preferences = this.activity.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        SharedPreferences.Editor editor = preferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("FULL_NAME", firstName + " " + lastName);
        // apply writes asynchronously, so finishing the activity right after does not wait for the
        // write.
        editor.apply();
        this.activity.finish();
    }
}
