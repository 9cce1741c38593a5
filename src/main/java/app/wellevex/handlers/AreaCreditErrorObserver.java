package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.AreaCreditActivity;

/**
 * Shows a failed area credit request's message after closing the loading dialog.
 */
public final class AreaCreditErrorObserver<T> implements n.o.s_2<String> {
    public final AreaCreditActivity activity;

    public AreaCreditErrorObserver(AreaCreditActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(String str) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, str);
    }
}
