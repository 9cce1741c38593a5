/*
 * Opens AreaDebtActivity for a tapped plate. The handler is a one-argument callback bound to a
 * PlatesFragment: given a PlateInfo, it takes the fragment's context and starts the activity with
 * the plate's id under the "PLATE_ID" extra.
 */
package app.map.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;
import ir.welsaza.wellevex.people.model.PlateInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlateClickHandler extends Lambda<Unit> implements Function1<PlateInfo, Unit> {
    public final PlatesFragment fragment;

    public PlateClickHandler(PlatesFragment platesFragment) {
        // The argument 1 declares the arity matching Function1.
        super(1);
        this.fragment = platesFragment;
    }

    public Unit invoke(PlateInfo value) {
        PlateInfo plateInfo = (PlateInfo) value;
        Intrinsics.checkNotNullParameter(plateInfo, "plate");
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // handler must run only while it is.
        Context context = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intent intent = new Intent(context, AreaDebtActivity.class);
        Pair[] pairs = {new Pair("PLATE_ID", plateInfo.getId())};
        // bundleOf picks the Bundle entry type from the runtime type of getId().
        Bundle bundle = BundleKt.bundleOf(pairs);
        intent.putExtras(bundle);
        context.startActivity(intent, null);
        return Unit.INSTANCE;
    }
}
