/*
 * Dialog button handler for the splash activity. It wraps the stored intent in a system chooser
 * with a fixed title and starts it, so the user picks the app that handles the intent.
 */
package app.wellevex.handlers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import ir.welsaza.wellevex.people.activity.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenFileChooserClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;
    public final Intent intent;

    public OpenFileChooserClickListener(SplashActivity splashActivity, Intent intent) {
        this.activity = splashActivity;
        this.intent = intent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        Activity owner = this.activity;
        Intent intent = this.intent;
        Intrinsics.checkNotNullParameter(intent, "$this$createChooser");
        Intrinsics.checkNotNullParameter("\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0645\u0633\u06cc\u0631 \u0641\u0627\u06cc\u0644", "title");
        // The chooser shows the picker even when a default handler exists; its title is the same
        // string checked just above.
        Intent chooser = Intent.createChooser(intent,
                "\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0645\u0633\u06cc\u0631 \u0641\u0627\u06cc\u0644");
        Intrinsics.checkNotNullExpressionValue(chooser, "Intent.createChooser(this, title)");
        owner.startActivity(chooser);
    }
}
