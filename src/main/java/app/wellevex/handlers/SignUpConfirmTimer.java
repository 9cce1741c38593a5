/*
 * CountDownTimer that runs the code-entry countdown on SignUpConfirmActivity. Each tick writes the
 * remaining time into the timer text, formatted by DateTimeFormats.durationFormat when that
 * formatter is set. On finish the result depends on the activity's currentStep: at step 3 a
 * non-cancelable dialog offers a single button that finishes the activity, and in every other step
 * the screen switches to its expired state.
 */
package app.wellevex.handlers;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.format.DateTimeFormats;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpConfirmTimer extends CountDownTimer {
    public final SignUpConfirmActivity activity;

    /**
     * millisInFuture is the full countdown length and countDownInterval the spacing between onTick
     * calls, both in milliseconds as CountDownTimer defines them.
     */
    public SignUpConfirmTimer(SignUpConfirmActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // Step 3 gets no resend option; the dialog is the only path, and it leaves the screen.
        if (this.activity.currentStep == 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("\u0627\u062a\u0645\u0627\u0645 \u0632\u0645\u0627\u0646");
            builder.setMessage("\u062a\u0639\u062f\u0627\u062f \u062f\u0641\u0639\u0627\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u06a9\u062f \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0644\u0645\u0647 \u0639\u0628\u0648\u0631 \u0628\u0647 \u0627\u062a\u0645\u0627\u0645 \u0631\u0633\u06cc\u062f");
            // The listener ignores which button and dialog fired it and always finishes the
            // activity.
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int which) {
                    SignUpConfirmTimer.this.activity.finish();
                }
            };
            builder.setPositiveButton("\u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u0635\u0641\u062d\u0647 \u0648\u0631\u0648\u062f", listener);
            // Not cancelable, so back presses and outside taps cannot dismiss the dialog; the
            // positive button is the only way out.
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        // Expired state: hide the timer, its label, the sign-up button and the code field, then
        // show the expired text and resend button.
        // SignUpConfirmResendObserver undoes exactly this set, so the two lists must stay in step.
        TextView textViewRemainingTimeLabel = (TextView) this.activity.findCachedView(R.id.textViewRemainingTimeLabel);
        Intrinsics.checkNotNullExpressionValue(textViewRemainingTimeLabel, "textViewRemainingTimeLabel");
        // Nothing in this branch touches the timer, so it stays stopped until a resend restarts
        // it.
        textViewRemainingTimeLabel.setVisibility(View.GONE);
        TextView textViewTimer = (TextView) this.activity.findCachedView(R.id.textViewTimer);
        Intrinsics.checkNotNullExpressionValue(textViewTimer, "textViewTimer");
        textViewTimer.setVisibility(View.GONE);
        MaterialButton buttonSignUp = (MaterialButton) this.activity.findCachedView(R.id.buttonSignUp);
        Intrinsics.checkNotNullExpressionValue(buttonSignUp, "buttonSignUp");
        buttonSignUp.setVisibility(View.GONE);
        TextInputLayout layoutCode = (TextInputLayout) this.activity.findCachedView(R.id.layoutCode);
        Intrinsics.checkNotNullExpressionValue(layoutCode, "layoutCode");
        layoutCode.setVisibility(View.GONE);
        TextView textViewCodeExpired = (TextView) this.activity.findCachedView(R.id.textViewCodeExpired);
        Intrinsics.checkNotNullExpressionValue(textViewCodeExpired, "textViewCodeExpired");
        textViewCodeExpired.setVisibility(View.VISIBLE);
        MaterialButton buttonResendCode = (MaterialButton) this.activity.findCachedView(R.id.buttonResendCode);
        Intrinsics.checkNotNullExpressionValue(buttonResendCode, "buttonResendCode");
        buttonResendCode.setVisibility(View.VISIBLE);
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // onTick runs on the thread that called start, so the views may be updated directly only
        // if start was called on the main thread.
        TextView textView = (TextView) this.activity.findCachedView(R.id.textViewTimer);
        Intrinsics.checkNotNullExpressionValue(textView, "textViewTimer");
        // Period built from a millisecond count splits it into fields; for example 95000 ms
        // becomes 1 minute and 35 seconds before formatting.
        Period period = new Period(millisUntilFinished);
        PeriodFormatter durationFormat = DateTimeFormats.durationFormat;
        // Without a formatter the ISO-8601 text from Period.toString is shown instead, such as
        // PT1M35S for the same 95000 ms.
        textView.setText(durationFormat == null ? period.toString() : durationFormat.print(period));
    }
}
