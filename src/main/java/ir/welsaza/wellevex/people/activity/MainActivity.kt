/*
 * Hosts the bottom navigation bar bound to the nav graph in the container view. Dependencies are
 * injected at the start of onCreate, before the preferences or the view model are touched. After
 * that, if a Firebase token is stored, it is sent through the view model together with the stored
 * user ID. This happens on every creation of the activity.
 */
package ir.welsaza.wellevex.people.activity

import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.EmptyNavigationListener
import app.wellevex.handlers.getIntPreference
import app.wellevex.handlers.getPreference
import app.viewmodel.UserViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.AddFirebaseTokenModel
import javax.inject.Inject

/**
 * Main activity
 * @property viewModelFactory User view model factory
 * @property preferences Preferences
 * @property viewModel User view model
 * @see UserViewModel
 * @see UserViewModel.sendFirebaseToken
 * @see EmptyNavigationListener
 */
class MainActivity : BaseActivity(R.layout.activity_main)
{
	@Inject lateinit var viewModelFactory: UserViewModel.UserViewModelFactory
	@Inject lateinit var preferences: SharedPreferences
	/**
	 * The factory is read lazily on first access, so the view model must not be used before
	 * injection in onCreate.
	 */
	private val viewModel by viewModels<UserViewModel> { viewModelFactory }
	
	/**
	 * On create
	 * @param savedInstanceState Saved instance state
	 * @see BottomNavigationView
	 */
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		appComponent.injectMain(this)
		
		val navController = findNavController(R.id.container)
		findViewById<BottomNavigationView>(R.id.navigationView).setupWithNavController(navController)
		// Reselecting the current tab goes to this listener instead of the default reselect
		// handling.
		findViewById<BottomNavigationView>(R.id.navigationView).setOnNavigationItemReselectedListener(EmptyNavigationListener.INSTANCE)
		
		val token = preferences.getPreference("FIREBASE_TOKEN")
		if (token != null)
			// The !! throws if a token is stored but USER_ID is not.
			viewModel.sendFirebaseToken(AddFirebaseTokenModel(preferences.getIntPreference("USER_ID")!!, token, 2))
	}
}
