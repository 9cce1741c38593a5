/*
 * Lets the user set a new password. The dialog injects its dependencies, inflates two password
 * fields and a button, and wires a text watcher, a submit listener and two observers. The submit
 * listener reads the fields and starts the change through the view model, and the observers react
 * to its error or success LiveData.
 */
package app.dialog

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.viewmodel.ChangePasswordViewModel
import app.viewmodel.ChangePasswordViewModel.ChangePasswordViewModelFactory
import com.google.android.material.button.MaterialButton
import ir.welsaza.wellevex.people.R
import javax.inject.Inject

class ChangePasswordDialog : BaseDialog() {

    @Inject
    lateinit var viewModelFactory: ChangePasswordViewModelFactory

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Created lazily on first access, so the factory must already be injected; onCreate does the
     * injection before any use.
     */
    val viewModel by viewModels<ChangePasswordViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectChangePassword(this)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before inflating the view, so it exists here, and
        // window features must be requested before its content is set.
        requireDialog().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            requestWindowFeature(32)
        }

        return inflater.inflate(R.layout.dialog_change_password, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<EditText>(R.id.editTextPassword).addTextChangedListener(PasswordWatcher(this))

        requireView().findViewById<MaterialButton>(R.id.buttonChangePassword).setOnClickListener(
            PasswordSubmitClickListener(
                this
            )
        )

        viewModel.errorMessage.observe(this, ChangePasswordErrorObserver(this))
        viewModel.changeResult.observe(this, PasswordChangedObserver(this))
    }

}
