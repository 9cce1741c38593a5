/*
 * Shows the sign-up request screen, prefilled with the phone number from the launching intent. The
 * continue button and the privacy-policy text are wired to SignUpClickHandler instances told apart
 * by an integer. Errors and results of SignUpRequestViewModel reach observer objects that hold
 * this activity.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.SignUpRequestErrorObserver
import app.wellevex.handlers.SignUpRequestSuccessObserver
import app.viewmodel.SignUpRequestViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import ir.welsaza.wellevex.people.R
import javax.inject.Inject
import app.wellevex.handlers.SignUpClickHandler

class SignUpRequestActivity : BaseActivity(R.layout.activity_sign_up_request) {

    @Inject
    lateinit var viewModelFactory: SignUpRequestViewModel.SignUpRequestViewModelFactory

    /**
     * viewModelFactory is read lazily on the first use of viewModel, which happens after the
     * injection in onCreate.
     */
    val viewModel by viewModels<SignUpRequestViewModel> { viewModelFactory }

    /**
     * This is accessed during onCreate, so a missing extra makes the !! throw there.
     */
    val phoneNumber by lazy { intent.getStringExtra("PHONE_NUMBER")!! }

    /**
     * Makes BaseActivity's progress dialog reachable from outside this class.
     */
    fun beforeSignUpRequest() = showProgressDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSignUpRequest(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        findViewById<TextInputEditText>(R.id.editTextPhoneNumber).setText(phoneNumber)
        findViewById<MaterialButton>(R.id.buttonContinue).setOnClickListener(SignUpClickHandler(0, this))
        findViewById<TextView>(R.id.textViewPrivacyPolicy).setOnClickListener(SignUpClickHandler(1, this))

        viewModel.errorMessage.observe(this, SignUpRequestErrorObserver(this))
        viewModel.signUpResult.observe(this, SignUpRequestSuccessObserver(this))
    }

    /**
     * The back arrow closes the screen, and any other item returns false, unhandled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
}
