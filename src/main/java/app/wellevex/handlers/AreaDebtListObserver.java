package app.wellevex.handlers;

import app.transaction.AreaDebtAdapter;
import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import t.y.c.j;

import java.util.List;

/**
 * Puts the loaded area debts into the activity's adapter.
 */
public final class AreaDebtListObserver<T> implements n.o.s_2<List> {
    public final AreaDebtActivity activity;

    public AreaDebtListObserver(AreaDebtActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(List list) {
        this.activity.dismissLoadingDialog();
        AreaDebtAdapter adapter = this.activity.adapter;
        // If the adapter is not set yet, the list is dropped and the method ends by throwing.
        if (adapter != null) {
            j.d(list, "areaDebts");
            j.e(list, "areaDebts");
            adapter.items = list;
            adapter.a_4.b();
            return;
        }
        j.m("adapter");
        throw null;
    }
}
