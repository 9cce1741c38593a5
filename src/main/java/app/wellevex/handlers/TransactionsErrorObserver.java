package app.wellevex.handlers;

import ir.welsaza.wellevex.people.activity.TransactionsActivity;

public final class TransactionsErrorObserver<T> implements n.o.s_2 {
    public final TransactionsActivity activity;

    public TransactionsErrorObserver(TransactionsActivity transactionsActivity) {
        this.activity = transactionsActivity;
    }

    @Override // n.o.s_2
    public void a(Object t2) {
        String it = (String) t2;
        this.activity.dismissLoadingDialog();
        CoroutineUtilsKt.toast(this.activity, it);
    }
}
