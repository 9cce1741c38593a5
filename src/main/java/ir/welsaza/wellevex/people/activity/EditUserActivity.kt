package ir.welsaza.wellevex.people.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.BirthDatePickerFunction
import app.wellevex.handlers.EditUserErrorObserver
import app.wellevex.handlers.EditUserInfoObserver
import app.wellevex.handlers.EditUserSaveObserver
import app.wellevex.handlers.GenderDialogFunction
import app.ui.util.ActionUpTouchListener
import app.util.LocaleConstants
import app.viewmodel.EditUserViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.EditUserModel
import javax.inject.Inject
import com.ibm.icu.text.DateFormat
import com.ibm.icu.util.ULocale

/**
 * Edit user activity
 * @property viewModelFactory Edit user view model factory
 * @property preferences Preferences
 * @property viewModel Edit user view model
 * @property gender Gender
 * @property dateParser Date parser
 * @property genderText Gender text
 * @see EditUserViewModel
 */
class EditUserActivity : BaseActivity(R.layout.activity_edit_user)
{
	@Inject lateinit var viewModelFactory: EditUserViewModel.EditUserViewModelFactory
	@Inject lateinit var preferences: SharedPreferences
	private val viewModel by viewModels<EditUserViewModel> { viewModelFactory }
	/**
	 * Sent unchanged in EditUserModel on save; stays 0 if never assigned.
	 */
	@JvmField var gender: Byte = 0
	@JvmField val dateParser = DateFormat.getDateInstance(DateFormat.SHORT, LocaleConstants.persianULocale)
	@JvmField var genderText = ""
	
	/**
	 * On create
	 * @param savedInstanceState Saved instance state
	 */
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Injection must run before viewModel is first read below, since its factory is lateinit
		// and would throw if read uninjected.
		appComponent.injectEditUser(this)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		
		// The phone number is shown read-only and is never part of the saved model.
		findViewById<TextInputEditText>(R.id.editTextPhoneNumber).isEnabled = false
		
		val birthDatePicker = BirthDatePickerFunction(this)
		findViewById<TextInputEditText>(R.id.editTextBirthDate).setOnTouchListener(ActionUpTouchListener(birthDatePicker))
		
		val genderPicker = GenderDialogFunction(this)
		findViewById<TextInputEditText>(R.id.editTextGender).setOnTouchListener(ActionUpTouchListener(genderPicker))
		
		viewModel.errorMessage.observe(this, EditUserErrorObserver(this))
		viewModel.userInfo.observe(this, EditUserInfoObserver(this))
		viewModel.saveResult.observe(this, EditUserSaveObserver(this))
		showProgressDialog()
		viewModel.findUserInfo()
	}
	
	/**
	 * On create options menu
	 * @param menu Menu
	 * @see Menu.add
	 * @see R.drawable.ic_check_white_24dp
	 * @see MenuItem.setShowAsAction
	 * @see MenuItem.OnMenuItemClickListener
	 * @see R.id.layoutFirstName
	 * @see R.id.editTextFirstName
	 * @see R.id.layoutLastName
	 * @see R.id.editTextLastName
	 * @see R.id.editTextBirthDate
	 * @see dateParser
	 * @see showProgressDialog
	 * @see EditUserModel
	 * @see viewModel
	 * @see EditUserViewModel.editUser
	 */
	override fun onCreateOptionsMenu(menu: Menu?): Boolean
	{
		// With no menu to add to, returning false shows none.
		if (menu == null) return false
		
		val menuItem = menu.add("تایید")
		menuItem.setIcon(R.drawable.ic_check_white_24dp)
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
		menuItem.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener
		{
			override fun onMenuItemClick(item: MenuItem?): Boolean
			{
				val firstName = findViewById<TextInputEditText>(R.id.editTextFirstName).text.toString()
				val lastName = findViewById<TextInputEditText>(R.id.editTextLastName).text.toString()
				val birthDate = findViewById<TextInputEditText>(R.id.editTextBirthDate).text.toString()
				// Fields are checked one at a time: the last name is only validated, and its error
				// only updated, once the first name is non-blank.
				if (firstName.isBlank())
				{
					findViewById<TextInputLayout>(R.id.layoutFirstName).error = "لطفا نام خود را وارد نمایید."
				}
				else
				{
					findViewById<TextInputLayout>(R.id.layoutFirstName).error = null
					if (lastName.isBlank())
					{
						findViewById<TextInputLayout>(R.id.layoutLastName).error = "لطفا نام خانوادگی خود را وارد نمایید."
					}
					else
					{
						findViewById<TextInputLayout>(R.id.layoutLastName).error = null
						// A birth date that cannot be parsed is sent as null
						val parsedBirthDate = runCatching { dateParser.parse(birthDate) }
						// Only a successful parse is converted; any failure leaves the date null.
						val formattedBirthDate = if (parsedBirthDate.isSuccess)
							DateFormat.getDateInstance(DateFormat.LONG, ULocale.ENGLISH).format(parsedBirthDate.getOrNull()) else null
						// The loading dialog is shown only when a request is actually sent, never
						// on a validation failure.
						showProgressDialog()
						val editUserInfo = EditUserModel(firstName, lastName, gender, formattedBirthDate)
						viewModel.editUser(editUserInfo)
					}
				}
				// The click is consumed whether or not validation passed.
				return true
			}
		})
		// Returning true is required for the added item to be displayed.
		return true
	}
	
	/**
	 * On options item selected
	 * @param item Item
	 * @return Boolean
	 * @see MenuItem.getItemId
	 * @see android.R.id.home
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId)
	{
		android.R.id.home ->
		{
			finish()
			true
		}
		
		else              -> false
	}
	
	companion object
	{
		const val DEFAULT_INDEX = 0
	}
}
