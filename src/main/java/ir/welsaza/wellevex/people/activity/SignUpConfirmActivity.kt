/*
 * Shows the sign-up code confirmation screen. It reads the GUID, phone number and password from
 * the launching intent and wires both buttons to SignUpConfirmClickListener instances. The three
 * LiveData results of SignUpConfirmViewModel go to observer objects that each hold this activity.
 * A SignUpConfirmTimer runs from onCreate until onDestroy cancels it.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.text.bold
import app.prefs.SessionPreferences
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.SignUpConfirmErrorObserver
import app.wellevex.handlers.SignUpConfirmResendObserver
import app.wellevex.handlers.SignUpConfirmSuccessObserver
import app.wellevex.handlers.SignUpConfirmTimer
import app.viewmodel.SignUpConfirmViewModel
import com.google.android.material.button.MaterialButton
import ir.welsaza.wellevex.people.R
import javax.inject.Inject
import app.wellevex.handlers.SignUpConfirmClickListener

class SignUpConfirmActivity : BaseActivity(R.layout.activity_sign_up_confirm) {

    /**
     * Each extra is read on first access, and the !! throws NullPointerException at that point if
     * the intent lacks the key.
     */
    val guid by lazy { intent.getStringExtra("GUID")!! }
    val phoneNumber by lazy { intent.getStringExtra("PHONE_NUMBER")!! }
    val password by lazy { intent.getStringExtra("PASSWORD")!! }

    @Inject
    lateinit var viewModelFactory: SignUpConfirmViewModel.SignUpConfirmViewModelFactory

    @Inject
    lateinit var preferences: SessionPreferences

    /**
     * The factory is only read when viewModel is first used, so the injection at the start of
     * onCreate must come before any observe call.
     */
    val viewModel by viewModels<SignUpConfirmViewModel> { viewModelFactory }

    lateinit var timer: CountDownTimer

    @JvmField var currentStep = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSignUpConfirm(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextView>(R.id.textViewInfo).text =
            SpannedString(SpannableStringBuilder().append("کد ثبت نام ارسال شده به شماره ").bold { append(phoneNumber) }
                .append(" را وارد نمایید"))

        // The integer passed along with this activity is the only difference between the two
        // listeners.
        findViewById<MaterialButton>(R.id.buttonSignUp).setOnClickListener(SignUpConfirmClickListener(0, this))
        findViewById<MaterialButton>(R.id.buttonResendCode).setOnClickListener(SignUpConfirmClickListener(1, this))

        viewModel.errorMessage.observe(this, SignUpConfirmErrorObserver(this))
        viewModel.codeResent.observe(this, SignUpConfirmResendObserver(this))
        viewModel.signInConfirmResult.observe(this, SignUpConfirmSuccessObserver(this))

        // Counts down 180000 ms, ticking every 1000 ms, which gives about 180 ticks over three
        // minutes.
        timer = SignUpConfirmTimer(this, 180000, 1000).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from reaching this destroyed activity.
        timer.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
}
