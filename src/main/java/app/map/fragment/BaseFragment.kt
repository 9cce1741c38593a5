/*
 * Base class for fragments built from a layout resource id. It lazily exposes the application's
 * dependency component, calls refreshUi on every resume so subclasses can redraw their state, and
 * offers helpers to look up views, dismiss a loading dialog by tag and hide the soft keyboard.
 */
package app.map.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.di.component.AppComponent
import app.wellevex.handlers.BaseActivity
import ir.welsaza.wellevex.people.PeopleApplication

abstract class BaseFragment(layoutResourceId: Int) : Fragment(layoutResourceId) {

    /**
     * Resolved on first access, so it must not be read before the fragment is attached. The cast
     * expects the application object to be a PeopleApplication.
     */
    val appComponent: AppComponent by lazy {
        val context: Context = requireContext().applicationContext
        (context as PeopleApplication).component
    }

    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    open fun refreshUi() {}

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun dismissLoadingDialog() {
        val loadingDialog: DialogFragment? = parentFragmentManager.findFragmentByTag("TAG_LOADING_DIALOG") as DialogFragment?
        loadingDialog?.dismiss()
    }

    fun hideKeyboard() {
        val baseActivity: BaseActivity? = activity as? BaseActivity
        baseActivity?.apply {
            val imm =
                ContextCompat.getSystemService(this, InputMethodManager::class.java)
            (this.currentFocus ?: View(this)).also {
                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}
