/*
 * Applies the item picked in the gender dialog to the edit-user activity. It sets the activity's
 * numeric gender and gender text and then refreshes the gender field.
 */
package app.wellevex.handlers;

import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.EditUserActivity;

public final class GenderPickerClickListener implements DialogInterface.OnClickListener {
    public final GenderDialogFunction owner;

    public GenderPickerClickListener(GenderDialogFunction genderDialogFunction) {
        this.owner = genderDialogFunction;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int index) {
        // Index 0 sets gender 1 and index 1 sets gender 2, each with the same text as that dialog
        // item. Any other index keeps the previous values, and those are still written to the
        // field.
        if (index == 0) {
            EditUserActivity editUserActivity = this.owner.activity;
            editUserActivity.gender = 1;
            editUserActivity.genderText = "\u0645\u0631\u062f";
        } else if (index == 1) {
            EditUserActivity editUserActivity = this.owner.activity;
            editUserActivity.gender = 2;
            editUserActivity.genderText = "\u0632\u0646";
        }
        ((TextInputEditText) this.owner.activity.findCachedView(R.id.editTextGender)).setText(this.owner.activity.genderText);
    }
}
