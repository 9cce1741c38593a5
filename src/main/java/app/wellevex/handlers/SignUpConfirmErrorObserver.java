package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;

/**
 * Shows a failed sign-up confirmation message after closing the loading dialog.
 */
public final class SignUpConfirmErrorObserver<T> implements n.o.s_2<String> {
    public final SignUpConfirmActivity activity;

    public SignUpConfirmErrorObserver(SignUpConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(String str) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, str);
    }
}
