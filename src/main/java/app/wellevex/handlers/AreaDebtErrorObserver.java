package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.AreaDebtActivity;

/**
 * Shows a failed area debt request's message after closing the loading dialog.
 */
public final class AreaDebtErrorObserver<T> implements n.o.s_2<String> {
    public final AreaDebtActivity activity;

    public AreaDebtErrorObserver(AreaDebtActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(String str) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, str);
    }
}
