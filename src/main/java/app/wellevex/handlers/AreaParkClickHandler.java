package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import ir.welsaza.wellevex.people.activity.AreaParkDetailActivity;
import ir.welsaza.wellevex.people.model.AreaPark;
import n.h.b.g;
import t.k;
import t.y.c.j;

/**
 * Opens the detail screen for a tapped area park.
 */
public final class AreaParkClickHandler extends t.y.c.l_2 implements t.y.b.l_2<AreaPark, t.s_2> {
    public final AreaParkActivity activity;

    public AreaParkClickHandler(AreaParkActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // t.y.b.l_2
    public t.s_2 invoke(AreaPark areaPark) {
        j.e(areaPark, "it");
        Context context = this.activity;
        // The whole park object goes under PARK_DETAIL, so the detail screen needs no second
        // request.
        Bundle bundle = g.d(new k("PARK_DETAIL", areaPark));
        Intent intent = new Intent(context, AreaParkDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent, null);
        return t.s_2.a;
    }
}
