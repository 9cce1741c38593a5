package app.map.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.component.AppComponent
import app.wellevex.handlers.BaseActivity
import ir.welsaza.wellevex.people.PeopleApplication
import n.k.b.l_2

abstract class BaseFragment(layoutResourceId: Int) : Fragment(layoutResourceId) {

    /**
     * Built on first use, then cached; first access needs an attached fragment, and the cast
     * throws unless the application is a PeopleApplication.
     */
    val appComponent: AppComponent by lazy {
        val context: Context = requireContext().applicationContext
        (context as PeopleApplication).component
    }

    override fun O() {
        super.O()
        refreshUi()
    }

    abstract fun refreshUi()

    fun dismissLoadingDialog() {
        val alertDialog: l_2? = j().findFragmentByTag("TAG_LOADING_DIALOG") as l_2?
        alertDialog?.v0()
    }

    fun hideKeyboard() {
        val get: BaseActivity? = g() as? BaseActivity
        get?.apply {
            val imm =
                ContextCompat.getSystemService(this, InputMethodManager::class.java)
            (this.currentFocus ?: View(this)).also {
                imm?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
    }
}
