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

/**
 * After a code resend succeeds, restarts the countdown and brings back the code entry views that
 * SignUpConfirmTimer hid on expiry.
 */
public final class SignUpConfirmResendObserver implements Observer<Unit> {
    public final SignUpConfirmActivity activity;

    public SignUpConfirmResendObserver(SignUpConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Unit unit) {
        this.activity.dismissLoadingDialog();
        CountDownTimer timer = this.activity.timer;
        // Without a timer the views stay in the expired state and the method ends by throwing.
        if (timer != null) {
            // start runs the full countdown again instead of resuming where it stopped.
            timer.start();
            // Each view here mirrors one set in SignUpConfirmTimer.onFinish, with the visibility
            // reversed.
            TextView textView = (TextView) this.activity.findCachedView(R.id.textViewCodeExpired);
            Intrinsics.checkNotNullExpressionValue(textView, "textViewCodeExpired");
            textView.setVisibility(View.GONE);
            MaterialButton materialButton = (MaterialButton) this.activity.findCachedView(R.id.buttonResendCode);
            Intrinsics.checkNotNullExpressionValue(materialButton, "buttonResendCode");
            materialButton.setVisibility(View.GONE);
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.textViewRemainingTimeLabel);
            Intrinsics.checkNotNullExpressionValue(textView2, "textViewRemainingTimeLabel");
            textView2.setVisibility(View.VISIBLE);
            TextView textView3 = (TextView) this.activity.findCachedView(R.id.textViewTimer);
            Intrinsics.checkNotNullExpressionValue(textView3, "textViewTimer");
            textView3.setVisibility(View.VISIBLE);
            MaterialButton materialButton2 = (MaterialButton) this.activity.findCachedView(R.id.buttonSignUp);
            Intrinsics.checkNotNullExpressionValue(materialButton2, "buttonSignUp");
            materialButton2.setVisibility(View.VISIBLE);
            TextInputLayout textInputLayout = (TextInputLayout) this.activity.findCachedView(R.id.layoutCode);
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "layoutCode");
            textInputLayout.setVisibility(View.VISIBLE);
            TextInputEditText textInputEditText = (TextInputEditText) this.activity.findCachedView(R.id.editTextCode);
            Intrinsics.checkNotNullExpressionValue(textInputEditText, "editTextCode");
            // The old code is cleared so it is not submitted against the new one; a null text is
            // left as it is.
            Editable text = textInputEditText.getText();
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
