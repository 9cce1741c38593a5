package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.AreaParkActivity;

/**
 * Shows a failed area park request's message after closing the loading dialog.
 */
public final class AreaParkErrorObserver<T> implements n.o.s_2<String> {
    public final AreaParkActivity activity;

    public AreaParkErrorObserver(AreaParkActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(String str) {
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.showToast(this.activity, str);
    }
}
