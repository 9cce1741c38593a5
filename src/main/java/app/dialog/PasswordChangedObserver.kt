/*
 * Reacts to a successful password change by closing the host activity's loading dialog, showing a
 * fixed confirmation toast, and dismissing the change-password dialog.
 */
package app.dialog

import androidx.lifecycle.Observer
import app.wellevex.handlers.BaseActivity
import app.ui.util.UiExtensionsKt.toast

class PasswordChangedObserver(val dialog: ChangePasswordDialog) : Observer<Unit> {
    override fun onChanged(t: Unit) {
        (dialog.activity as BaseActivity).dismissLoadingDialog()

        toast(dialog, "کلمه عبور با موفقیت تغییر یافت")

        dialog.dismiss()
    }
}
