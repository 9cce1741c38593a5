/*
 * Wraps each screen's base context so it uses the Persian (fa-IR) locale, right-to-left layout
 * direction and a font scale of 1.0 before any resources load. It also exposes the app's
 * dependency component and a loading dialog that subclasses can show or hide. Both show methods
 * and the dismiss method look up one shared fragment tag. A show call is therefore skipped while
 * either kind of loading dialog is found, and one dismiss closes whichever is attached.
 */
package app.wellevex.handlers

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.di.component.AppComponent
import app.dialog.FullscreenLoadingDialog
import app.dialog.LoadingDialog
import ir.welsaza.wellevex.people.PeopleApplication
import java.util.Locale

abstract class BaseActivity(contentLayoutId: Int) : AppCompatActivity(contentLayoutId) {
    val rootView: View by lazy { window.decorView.rootView }
    /**
     * Throws ClassCastException if the application object is not a PeopleApplication; resolved on
     * first access and reused after.
     */
    val appComponent: AppComponent by lazy { (applicationContext as PeopleApplication).component }

    /**
     * Looks the view up again on every call and returns null when no view has this id.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    // Forces the Persian locale and a fixed font scale
    override fun attachBaseContext(newBase: Context?) {
        // base is replaced on API 24 and later, so it is a var; a null newBase is handed to super
        // unchanged.
        var base = newBase
        base?.let {
            val resources = base!!.resources
            val locale = Locale("fa", "IR")
            val config = Configuration(resources.configuration)
            config.run {
                setLayoutDirection(locale)
                // The user's system font-size setting is not applied to this activity.
                fontScale = 1.0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setLocale(locale)
                    // From API 24 the new configuration lives in a separate context that replaces
                    // the one given to super; the older branch instead rewrites the resources of
                    // newBase in place.
                    base = base!!.createConfigurationContext(this)
                } else {
                    @Suppress("DEPRECATION")
                    this.locale = locale
                    @Suppress("DEPRECATION")
                    resources.updateConfiguration(this, resources.displayMetrics)
                }
            }
        }
        super.attachBaseContext(base)
    }

    fun showTransparentLoadingDialog() {
        if (supportFragmentManager.findFragmentByTag("TAG_LOADING_DIALOG") == null) LoadingDialog().show(
            supportFragmentManager,
            "TAG_LOADING_DIALOG"
        )
    }

    fun showProgressDialog() {
        if (supportFragmentManager.findFragmentByTag("TAG_LOADING_DIALOG") == null) FullscreenLoadingDialog().show(
            supportFragmentManager,
            "TAG_LOADING_DIALOG"
        )
    }

    fun dismissLoadingDialog() {
        (supportFragmentManager.findFragmentByTag("TAG_LOADING_DIALOG") as DialogFragment?)?.dismiss()
    }
}
