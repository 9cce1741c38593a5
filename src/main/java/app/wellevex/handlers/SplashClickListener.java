/*
 * Click handler on the splash screen that starts the latest-version download through the
 * SplashActivity companion, passing the stored activity.
 */
package app.wellevex.handlers;

import android.view.View;

import ir.welsaza.wellevex.people.activity.SplashActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SplashActivity.Companion.downloadLatestVersion(this.activity);
    }
}
