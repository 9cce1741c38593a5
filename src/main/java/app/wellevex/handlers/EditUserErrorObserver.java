package app.wellevex.handlers;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.activity.EditUserActivity;

public final class EditUserErrorObserver implements Observer {
    public final EditUserActivity activity;

    public EditUserErrorObserver(EditUserActivity editUserActivity) {
        this.activity = editUserActivity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object t2) {
        String it = (String) t2;
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, it);
    }
}
