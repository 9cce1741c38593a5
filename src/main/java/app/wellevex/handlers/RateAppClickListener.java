/*
 * Dialog button handler that opens this app's details page in the store app by sending an
 * ACTION_VIEW intent limited to the store's package.
 */
package app.wellevex.handlers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import ir.welsaza.wellevex.people.activity.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public RateAppClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("bazaar://details?id=ir.welsaza.wellevex.people");
        Intrinsics.checkExpressionValueIsNotNull(uri, "Uri.parse(this)");
        intent.setData(uri);
        // Setting the package limits resolution to that one app. If it is not installed,
        // startActivity throws ActivityNotFoundException, which is not caught here.
        intent.setPackage("com.farsitel.bazaar");
        this.activity.startActivity(intent);
    }
}
