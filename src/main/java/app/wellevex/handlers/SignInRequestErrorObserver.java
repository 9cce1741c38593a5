package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.SignInRequestActivity;

/**
 * Shows a failed sign-in request's message after closing the loading dialog.
 */
public final class SignInRequestErrorObserver<T> implements n.o.s_2<String> {
    public final SignInRequestActivity activity;

    public SignInRequestErrorObserver(SignInRequestActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(String str) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, str);
    }
}
