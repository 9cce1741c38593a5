/*
 * Reacts to a resent code by closing the loading dialog, restarting activity.timer and restoring
 * the countdown layout: it hides the expired notice and the resend button and brings back the
 * timer, its label and the reset button.
 */
package app.wellevex.handlers;

import android.os.CountDownTimer;
import android.view.View;

import androidx.lifecycle.Observer;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;

import kotlin.Unit;

public final class ResendCodeObserver implements Observer<Unit> {
    public final ResetPasswordActivity activity;

    public ResendCodeObserver(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Unit unit) {
        activity.dismissLoadingDialog();
        CountDownTimer timer = activity.timer;
        // CountDownTimer.start begins again from the full duration given at construction, not from
        // where the timer stopped.
        timer.start();
        activity.findCachedView(R.id.textViewCodeExpired).setVisibility(View.GONE);
        activity.findCachedView(R.id.buttonResendCode).setVisibility(View.GONE);
        activity.findCachedView(R.id.textViewRemainingTimeLabel).setVisibility(View.VISIBLE);
        activity.findCachedView(R.id.textViewTimer).setVisibility(View.VISIBLE);
        activity.findCachedView(R.id.buttonResetPassword).setVisibility(View.VISIBLE);
    }
}
