package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.EditUserActivity;

public final class EditUserErrorObserver<T> implements n.o.s_2 {
    public final EditUserActivity activity;

    public EditUserErrorObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // n.o.s_2
    public void a(Object t2) {
        String it = (String) t2;
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.toast(this.activity, it);
    }
}
