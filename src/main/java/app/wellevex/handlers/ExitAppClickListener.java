/*
 * Dialog button handler that closes the splash activity together with the activities below it in
 * the task that share its affinity.
 */
package app.wellevex.handlers;

import android.content.DialogInterface;

import ir.welsaza.wellevex.people.activity.SplashActivity;

public final class ExitAppClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finishAffinity();
    }

    public ExitAppClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }
}
