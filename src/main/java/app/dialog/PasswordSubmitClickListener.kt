/*
 * Submits the change-password form. It reads the stored user id and both password fields, and only
 * when the passwords match does it show the activity's progress dialog and launch the change in
 * the view model's scope.
 */
package app.dialog

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.getIntPreference
import app.ui.util.UiExtensionsKt.toast
import app.viewmodel.ChangePasswordCoroutine
import ir.welsaza.wellevex.people.R
import kotlinx.coroutines.launch

class PasswordSubmitClickListener(val dialog: ChangePasswordDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        // The stored user id must exist, or this line throws.
        val userId = dialog.preferences.getIntPreference("USER_ID")!!

        val password = dialog.requireView().findViewById<EditText>(R.id.editTextPassword).text.toString()

        val passwordRepeat = dialog.requireView().findViewById<EditText>(R.id.editTextPasswordRepeat).text.toString()

        // A mismatch shows a toast and returns before the progress dialog is shown, so there is
        // nothing to dismiss.
        if (password != passwordRepeat) {
            toast(dialog, "کلمه های عبور وارد شده یکسان نیستند")
            return
        }

        (dialog.activity as BaseActivity).showProgressDialog()

        dialog.viewModel.viewModelScope.launch { ChangePasswordCoroutine(dialog.viewModel, userId, password).invoke(this) }
    }
}
