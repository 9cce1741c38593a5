/*
 * Sign-in confirmation screen for a user passed in the intent. Its sign-in and reset-password
 * buttons act through SignInConfirmClickListener. Results come back from SignInConfirmViewModel as
 * an error message, a sign-in result and a reset-password result, and each has its own observer.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import app.prefs.SessionPreferences
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.SignInConfirmResetObserver
import app.wellevex.handlers.SignInConfirmSuccessObserver
import app.wellevex.handlers.SignInMessageObserver
import app.viewmodel.SignInConfirmViewModel
import app.wellevex.handlers.SignInConfirmClickListener
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.User
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_sign_in_confirm.*

class SignInConfirmActivity : BaseActivity(R.layout.activity_sign_in_confirm) {
	@Inject
	lateinit var preferences: SessionPreferences

	@Inject
	internal lateinit var viewModelFactory: SignInConfirmViewModel.Factory

	val viewModel by viewModels<SignInConfirmViewModel> { viewModelFactory }

	// The USER extra is required; reading it throws if the caller did not supply it.
	val user by lazy { intent.getParcelableExtra<User>("USER")!! }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// This must come before the observe calls below, because the view model is built lazily
		// from the injected factory.
		appComponent.injectSignInConfirm(this)

		supportActionBar?.run {
			setDisplayHomeAsUpEnabled(true)
		}
		buttonSignIn.setOnClickListener(SignInConfirmClickListener(0, this))
		buttonResetPassword.setOnClickListener(SignInConfirmClickListener(1, this))

		viewModel.errorMessage.observe(this, SignInMessageObserver(this))
		viewModel.signInConfirmResult.observe(this, SignInConfirmSuccessObserver(this))
		viewModel.resetPasswordResult.observe(this, SignInConfirmResetObserver(this))
	}

	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		android.R.id.home -> finish().run { true }

		else -> false
	}
}
