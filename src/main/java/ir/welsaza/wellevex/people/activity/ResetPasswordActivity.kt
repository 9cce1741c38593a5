/*
 * Second step of password recovery: tells the user which phone number received the reset code and
 * wires the reset and resend buttons. Observer objects react to the view model's error, resend and
 * password-change results. A three-minute CodeExpiryTimer starts when the screen is created and is
 * cancelled when it is destroyed.
 */
package ir.welsaza.wellevex.people.activity

import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.activity.viewModels
import app.prefs.SessionPreferences
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.CodeExpiryTimer
import app.wellevex.handlers.PasswordChangedObserver
import app.wellevex.handlers.ResendCodeObserver
import app.wellevex.handlers.ResetPasswordMessageObserver
import app.viewmodel.ResetPasswordViewModel
import app.wellevex.handlers.ResetPasswordClickListener
import ir.welsaza.wellevex.people.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_reset_password.*

class ResetPasswordActivity : BaseActivity(R.layout.activity_reset_password) {
	@Inject
	lateinit var preferences: SessionPreferences

	@Inject
	internal lateinit var viewModelFactory: ResetPasswordViewModel.Factory

	// The factory is read only when the view model is first touched, so the injection in onCreate
	// must come before the observe calls.
	val viewModel by viewModels<ResetPasswordViewModel> { viewModelFactory }

	val phoneNumber by lazy { intent.getStringExtra("PHONE_NUMBER")!! }

	@JvmField var step = 1

	lateinit var timer: CountDownTimer

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		appComponent.injectResetPassword(this)

		textViewInfo.text = SpannableStringBuilder().apply {
			append("کد تغییر کلمه عبور ارسال شده به شماره ")
			// Recording the length before appending makes the bold span cover exactly the phone
			// number.
			val start = length
			append(phoneNumber)
			setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
			append(" را وارد نمایید")
		}.run(::SpannedString)
		buttonResetPassword.setOnClickListener(ResetPasswordClickListener(0, this))
		buttonResendCode.setOnClickListener(ResetPasswordClickListener(1, this))

		viewModel.errorMessage.observe(this, ResetPasswordMessageObserver(this))
		viewModel.codeResent.observe(this, ResendCodeObserver(this))
		viewModel.signInConfirmResult.observe(this, PasswordChangedObserver(this))

		// The timer runs three minutes in total and ticks once per second.
		timer = CodeExpiryTimer(this@ResetPasswordActivity, TimeUnit.MINUTES.toMillis(3L), TimeUnit.SECONDS.toMillis(1L))
		timer.start()
	}

	override fun onDestroy() {
		super.onDestroy()

		// Cancelling keeps further ticks from reaching a destroyed activity.
		timer.cancel()
	}
}
