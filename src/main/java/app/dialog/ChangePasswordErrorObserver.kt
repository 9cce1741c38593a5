/*
 * Handles a change-password error by closing the host activity's loading dialog and showing the
 * message as a toast; the host must be a BaseActivity.
 */
package app.dialog

import androidx.lifecycle.Observer
import app.wellevex.handlers.BaseActivity
import app.ui.util.UiExtensionsKt.toast

class ChangePasswordErrorObserver(val dialog: ChangePasswordDialog) : Observer<String> {

    override fun onChanged(message: String) {
        (dialog.activity as BaseActivity).dismissLoadingDialog()

        toast(dialog, message)
    }
}
