/*
 * Shows the gender choice dialog for the edit-user screen: a titled list of two items. The
 * selection is handled by GenderPickerClickListener, which writes the result back into the
 * activity.
 */
package app.wellevex.handlers;

import androidx.appcompat.app.AlertDialog;

import ir.welsaza.wellevex.people.activity.EditUserActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GenderDialogFunction extends Lambda<Unit> implements Function0<Unit> {
    public final EditUserActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle("\u062c\u0646\u0633\u06cc\u062a");
        // Item order matters: the listener maps index 0 to gender id 1 and index 1 to gender id 2.
        builder.setItems(new String[]{"\u0645\u0631\u062f", "\u0632\u0646"}, new GenderPickerClickListener(this));
        builder.create().show();
        return Unit.INSTANCE;
    }

    public GenderDialogFunction(EditUserActivity editUserActivity) {
        super(0);
        this.activity = editUserActivity;
    }
}
