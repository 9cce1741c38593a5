/*
 * Base class for dialog fragments that gives subclasses the application's dependency component and
 * removes the title bar from each dialog it creates.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.di.component.AppComponent
import ir.welsaza.wellevex.people.PeopleApplication

abstract class BaseDialog : DialogFragment() {

    /**
     * Resolved on first access, which must come after the fragment is attached because
     * requireContext throws otherwise.
     */
    val appComponent: AppComponent by lazy { (requireContext().applicationContext as PeopleApplication).component }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

}
