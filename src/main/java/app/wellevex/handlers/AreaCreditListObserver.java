package app.wellevex.handlers;

import app.transaction.AreaCreditAdapter;
import ir.welsaza.wellevex.people.activity.AreaCreditActivity;
import t.y.c.j;

import java.util.List;

/**
 * Puts the loaded area credits into the activity's adapter.
 */
public final class AreaCreditListObserver<T> implements n.o.s_2<List> {
    public final AreaCreditActivity activity;

    public AreaCreditListObserver(AreaCreditActivity activity) {
        this.activity = activity;
    }

    @Override // n.o.s_2
    public void a(List list) {
        this.activity.dismissLoadingDialog();
        AreaCreditAdapter adapter = this.activity.adapter;
        // If the adapter is not set yet, the list is dropped and the method ends by throwing.
        if (adapter != null) {
            j.d(list, "credits");
            j.e(list, "models");
            // The list replaces the adapter's items instead of being added to them.
            adapter.items = list;
            adapter.a_4.b();
        } else {
            j.m("adapter");
            throw null;
        }
    }
}
