package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;

/**
 * Shows a failed sign-up request's message after closing the loading dialog.
 */
public final class SignUpRequestErrorObserver<T> implements n.o.s_2<String> {
    public final SignUpRequestActivity activity;

    public SignUpRequestErrorObserver(SignUpRequestActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(String str) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, str);
    }
}
