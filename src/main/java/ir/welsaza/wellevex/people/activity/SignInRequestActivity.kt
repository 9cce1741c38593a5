/*
 * Entry screen of sign-in: a single button hands the request to SignInPhoneClickListener. Four
 * SignInRequestViewModel outputs are observed: errors, a found user, an unknown account and a
 * missing password.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import androidx.activity.viewModels
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.SignInPhoneClickListener
import app.wellevex.handlers.SignInRequestErrorObserver
import app.wellevex.handlers.SignInRequestSuccessObserver
import app.viewmodel.SignInRequestViewModel
import app.wellevex.handlers.SignInRedirectObserver
import ir.welsaza.wellevex.people.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_sign_in_request.*

class SignInRequestActivity : BaseActivity(R.layout.activity_sign_in_request) {
	@Inject
	internal lateinit var viewModelFactory: SignInRequestViewModel.SignInRequestViewModelFactory

	val viewModel by viewModels<SignInRequestViewModel> { viewModelFactory }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		appComponent.injectSignInRequest(this)

		buttonSignIn.setOnClickListener(SignInPhoneClickListener(this))

		viewModel.errorMessage.observe(this, SignInRequestErrorObserver(this))
		viewModel.user.observe(this, SignInRequestSuccessObserver(this))
		// Both outcomes use SignInRedirectObserver and are told apart only by its first argument:
		// 0 for an account not found, 1 for a missing password.
		viewModel.signInNotFoundEvent.observe(this, SignInRedirectObserver(0, this))
		viewModel.passwordMissingEvent.observe(this, SignInRedirectObserver(1, this))
	}
}
