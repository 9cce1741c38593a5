package app.wellevex.handlers;

import android.content.DialogInterface;

import ir.welsaza.wellevex.people.activity.SplashActivity;

/**
 * Mode 0 dismisses the dialog and opens the next screen. Mode 1 dismisses it and calls
 * downloadLatestVersion. Other modes throw NullPointerException.
 */
public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                throw null;
            }
            dialog.dismiss();
            SplashActivity.Companion.downloadLatestVersion((SplashActivity)this.activity);
            return;
        }
        dialog.dismiss();

        SplashActivity.Companion.openNextScreen((SplashActivity)this.activity);
    }

    public SplashDialogClickListener(int mode, Object activity) {
        this.mode = mode;
        this.activity = activity;
    }
}
