/*
 * Kotlin one-argument function run with a clicked AreaPark, which opens AreaParkDetailActivity and
 * passes the whole AreaPark object in the extras under the key PARK_DETAIL.
 */
package app.wellevex.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import ir.welsaza.wellevex.people.activity.AreaParkDetailActivity;
import ir.welsaza.wellevex.people.model.AreaPark;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AreaParkClickHandler extends Lambda<Unit> implements Function1<AreaPark, Unit> {
    public final AreaParkActivity activity;

    public AreaParkClickHandler(AreaParkActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AreaPark areaPark) {
        // A null argument throws here, before any intent is built.
        Intrinsics.checkNotNullParameter(areaPark, "it");
        Context context = this.activity;
        // bundleOf stores the value by its runtime type, so AreaPark must be a type a Bundle can
        // hold, such as Parcelable or Serializable, or bundleOf throws.
        Bundle bundle = BundleKt.bundleOf(new Pair("PARK_DETAIL", areaPark));
        Intent intent = new Intent(context, AreaParkDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent, null);
        return Unit.INSTANCE;
    }
}
