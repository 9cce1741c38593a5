/*
 * Counts down the life of a reset code on ResetPasswordActivity and writes the time left into
 * textViewTimer on every tick. When the countdown ends and activity.step is above 3, it shows a
 * non-cancellable dialog whose only button finishes the activity. Otherwise it swaps the timer
 * views for the code-expired notice and the resend button. ResendCodeObserver restarts
 * activity.timer and shows the hidden views again.
 */
package app.wellevex.handlers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;

import app.format.DateTimeFormats;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;

public final class CodeExpiryTimer extends CountDownTimer {
    public final ResetPasswordActivity activity;

    public CodeExpiryTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textViewTimer = (TextView) activity.findCachedView(R.id.textViewTimer);
        // Turns the remaining milliseconds into a Period before formatting; for example, 65000
        // becomes 1 minute 5 seconds.
        Period remaining = new Period(millisUntilFinished);
        PeriodFormatter formatter = DateTimeFormats.durationFormat;
        // Falls back to Period.toString, the ISO form such as PT1M5S, when no shared duration
        // format is set.
        textViewTimer.setText(formatter == null ? remaining.toString() : formatter.print(remaining));
    }

    @Override
    public void onFinish() {
        // Checked only at finish: a step of 4 or more shows the dialog and returns, while a step
        // of 3 or less falls through to the expired-code layout.
        if (activity.step > 3) {
            // Too many code requests: the only way on is back to the sign-in page.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("\u0627\u062a\u0645\u0627\u0645 \u0632\u0645\u0627\u0646");
            builder.setMessage("\u062a\u0639\u062f\u0627\u062f \u062f\u0641\u0639\u0627\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06a9\u062f \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0628\u0647 \u0627\u062a\u0645\u0627\u0645 \u0631\u0633\u06cc\u062f");
            builder.setPositiveButton("\u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u0635\u0641\u062d\u0647 \u0648\u0631\u0648\u062f", (dialog, which) -> activity.finish());
            // Back presses and outside taps cannot dismiss the dialog, which leaves the button as
            // the only way out.
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        activity.findCachedView(R.id.textViewRemainingTimeLabel).setVisibility(View.GONE);
        activity.findCachedView(R.id.textViewTimer).setVisibility(View.GONE);
        activity.findCachedView(R.id.buttonResetPassword).setVisibility(View.GONE);
        activity.findCachedView(R.id.textViewCodeExpired).setVisibility(View.VISIBLE);
        activity.findCachedView(R.id.buttonResendCode).setVisibility(View.VISIBLE);
    }
}
