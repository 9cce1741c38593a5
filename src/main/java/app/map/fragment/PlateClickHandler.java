package app.map.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;
import ir.welsaza.wellevex.people.model.PlateInfo;

import t.y.c.j;

public final class PlateClickHandler extends t.y.c.l_2 implements t.y.b.l_2 {
    public final PlatesFragment fragment;

    public PlateClickHandler(PlatesFragment platesFragment) {
        super(1);
        this.fragment = platesFragment;
    }

    /**
     * Opens the debt screen for the tapped plate.
     */
    public Object invoke(Object obj) {
        PlateInfo plateInfo = (PlateInfo) obj;
        j.e(plateInfo, "plate");
        Context context = this.fragment.j0();
        j.d(context, "requireContext()");
        Intent intent = new Intent(context, AreaDebtActivity.class);
        // The receiving screen must read the plate id under this same "PLATE_ID" key.
        t.k[] pairs = {new t.k("PLATE_ID", plateInfo.getId())};
        Bundle bundle = n.h.b.g.d(pairs);
        intent.putExtras(bundle);
        context.startActivity(intent, null);
        return t.s_2.a;
    }
}
