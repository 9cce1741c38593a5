package app.wellevex.handlers;

import android.content.SharedPreferences;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;

public final class EditUserSaveObserver<T> implements n.o.s_2 {
    public final EditUserActivity activity;

    public EditUserSaveObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // n.o.s_2
    public void a(Object value) {
        t.s_2 unit = (t.s_2) value;
        CoroutineUtilsKt.toast(this.activity,
                "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0648\u06cc\u0631\u0627\u06cc\u0634 \u0634\u062f.");
        String obj = q.b.a.a.a.z((TextInputEditText) this.activity.findCachedView(R.id.editTextFirstName), "editTextFirstName");
        String str = q.b.a.a.a.z((TextInputEditText) this.activity.findCachedView(R.id.editTextLastName), "editTextLastName");
        SharedPreferences preferences = this.activity.preferences;
        if (preferences == null) {
            t.y.c.j.m("preferences");
            throw null;
        }
        SharedPreferences.Editor editor = preferences.edit();
        t.y.c.j.b(editor, "editor");
        editor.putString("FULL_NAME", obj + " " + str);
        editor.apply();
        this.activity.finish();
    }
}
