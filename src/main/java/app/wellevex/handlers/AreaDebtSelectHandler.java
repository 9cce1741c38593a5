/*
 * Kotlin one-argument function run with a selected AreaDebt, which opens AreaParkActivity for that
 * debt's area. The extras carry the plate id read from AreaDebtActivity under PLATE_ID and the
 * area id from the debt under AREA_ID, so the opened screen must read the same key names.
 */
package app.wellevex.handlers;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import ir.welsaza.wellevex.people.model.AreaDebt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AreaDebtSelectHandler extends Lambda<Unit> implements Function1<AreaDebt, Unit> {
    public final AreaDebtActivity activity;

    public AreaDebtSelectHandler(AreaDebtActivity activity) {
        // super(1) records that this function takes exactly one argument.
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AreaDebt areaDebt) {
        Intrinsics.checkNotNullParameter(areaDebt, "areaDebt");
        AreaDebtActivity debtActivity = this.activity;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("PLATE_ID", debtActivity.getPlateId());
        pairs[1] = new Pair("AREA_ID", areaDebt.getAreaId());
        Bundle bundle = BundleKt.bundleOf(pairs);
        Intent intent = new Intent(debtActivity, AreaParkActivity.class);
        intent.putExtras(bundle);
        // The debt screen is not finished, so going back from the park screen returns to it.
        debtActivity.startActivity(intent, null);
        return Unit.INSTANCE;
    }
}
