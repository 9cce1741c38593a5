package app.dialog

import androidx.lifecycle.Observer
import app.wellevex.handlers.BaseActivity
import app.ui.util.UiExtensionsKt.toast

class ChangePasswordErrorObserver(val activity: ChangePasswordDialog) : Observer<String> {

    /**
     * The host activity must be a BaseActivity, or this cast throws.
     */
    override fun onChanged(t: String) {
        (activity.activity as BaseActivity).dismissLoadingDialog()

        toast(activity, t)
    }
}
