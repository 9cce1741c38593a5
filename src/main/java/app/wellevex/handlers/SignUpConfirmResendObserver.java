/*
 * Responds to a Unit signal that a new code was sent on SignUpConfirmActivity by returning the
 * screen from its expired state to its counting state. It closes the loading dialog, restarts the
 * activity's CountDownTimer, hides the expired text and resend button, shows the timer, its label,
 * the sign-up button and the code field, and clears any code typed before. It reverses the view
 * changes SignUpConfirmTimer.onFinish makes.
 */
package app.wellevex.handlers;

import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpConfirmResendObserver implements Observer<Unit> {
    public final SignUpConfirmActivity activity;

    public SignUpConfirmResendObserver(SignUpConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Unit unit) {
        this.activity.dismissLoadingDialog();
        CountDownTimer timer = this.activity.timer;
        // The timer must be assigned on the activity before any resend result arrives; a null
        // timer throws an uninitialized-property exception and leaves every view as it was.
        if (timer != null) {
            // Calling start on a CountDownTimer begins a fresh countdown over its full duration
            // rather than resuming where it stopped.
            timer.start();
            TextView textViewCodeExpired = (TextView) this.activity.findCachedView(R.id.textViewCodeExpired);
            Intrinsics.checkNotNullExpressionValue(textViewCodeExpired, "textViewCodeExpired");
            // These visibility changes are the exact inverse of the expired state, so a view added
            // to one side must be added to the other.
            textViewCodeExpired.setVisibility(View.GONE);
            MaterialButton buttonResendCode = (MaterialButton) this.activity.findCachedView(R.id.buttonResendCode);
            Intrinsics.checkNotNullExpressionValue(buttonResendCode, "buttonResendCode");
            buttonResendCode.setVisibility(View.GONE);
            TextView textViewRemainingTimeLabel = (TextView) this.activity.findCachedView(R.id.textViewRemainingTimeLabel);
            Intrinsics.checkNotNullExpressionValue(textViewRemainingTimeLabel, "textViewRemainingTimeLabel");
            textViewRemainingTimeLabel.setVisibility(View.VISIBLE);
            TextView textViewTimer = (TextView) this.activity.findCachedView(R.id.textViewTimer);
            Intrinsics.checkNotNullExpressionValue(textViewTimer, "textViewTimer");
            textViewTimer.setVisibility(View.VISIBLE);
            MaterialButton buttonSignUp = (MaterialButton) this.activity.findCachedView(R.id.buttonSignUp);
            Intrinsics.checkNotNullExpressionValue(buttonSignUp, "buttonSignUp");
            buttonSignUp.setVisibility(View.VISIBLE);
            TextInputLayout layoutCode = (TextInputLayout) this.activity.findCachedView(R.id.layoutCode);
            Intrinsics.checkNotNullExpressionValue(layoutCode, "layoutCode");
            layoutCode.setVisibility(View.VISIBLE);
            TextInputEditText editTextCode = (TextInputEditText) this.activity.findCachedView(R.id.editTextCode);
            Intrinsics.checkNotNullExpressionValue(editTextCode, "editTextCode");
            // Clearing the old code keeps a code typed for the expired request from being sent
            // with the new one.
            Editable text = editTextCode.getText();
            // getText may return null; in that case there is nothing to clear and the method just
            // returns.
            if (text != null) {
                text.clear();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timer");
        throw null;
    }
}
