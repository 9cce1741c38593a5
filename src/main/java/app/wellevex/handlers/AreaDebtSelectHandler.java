package app.wellevex.handlers;

import android.content.Intent;
import android.os.Bundle;

import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import ir.welsaza.wellevex.people.model.AreaDebt;
import n.h.b.g;
import t.k;
import t.y.c.j;

/**
 * Opens the parks of the chosen debt's area for the current plate.
 */
public final class AreaDebtSelectHandler extends t.y.c.l_2 implements t.y.b.l_2<AreaDebt, t.s_2> {
    public final AreaDebtActivity activity;

    public AreaDebtSelectHandler(AreaDebtActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // t.y.b.l_2
    public t.s_2 invoke(AreaDebt areaDebt) {
        j.e(areaDebt, "areaDebt");
        AreaDebtActivity debtActivity = this.activity;
        k[] pairs = new k[2];
        // The plate comes from the activity's plateId delegate and the area from the tapped debt;
        // AreaParkActivity needs both keys.
        pairs[0] = new k("PLATE_ID", ((Number) debtActivity.plateId$delegate.getValue()).intValue());
        pairs[1] = new k("AREA_ID", areaDebt.getAreaId());
        Bundle bundle = g.d(pairs);
        Intent intent = new Intent(debtActivity, AreaParkActivity.class);
        intent.putExtras(bundle);
        debtActivity.startActivity(intent, null);
        return t.s_2.a;
    }
}
