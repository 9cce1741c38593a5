package app.wellevex.handlers;

import androidx.appcompat.app.AlertController;

import ir.welsaza.wellevex.people.activity.EditUserActivity;

public final class GenderDialogFunction extends t.y.c.l_2 implements t.y.b.a {
    public final EditUserActivity activity;

    @Override // t.y.b.a
    public Object invoke() {
        n.b.c.g.a builder = new n.b.c.g.a(this.activity);
        AlertController.b params = builder.a;
        params.d = "\u062c\u0646\u0633\u06cc\u062a";
        params.m = new String[]{"\u0645\u0631\u062f", "\u0632\u0646"};
        params.o = new GenderPickerClickListener(this);
        builder.a().show();
        return t.s_2.a;
    }

    public GenderDialogFunction(EditUserActivity editUserActivity) {
        super(0);
        this.activity = editUserActivity;
    }
}
