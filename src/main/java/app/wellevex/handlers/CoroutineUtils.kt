/*
 * Thin wrappers that turn Android lookups into Kotlin results. Preference reads give null for an
 * absent key instead of a default, and the user id and messaging token reads use them under fixed
 * keys.
 */
package app.wellevex.handlers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import ir.welsaza.wellevex.people.R
import org.osmdroid.config.Configuration
import org.osmdroid.config.IConfigurationProvider

// Helpers shared by the screens and their handlers; Java calls them through CoroutineUtilsKt.

fun Context.showToast(message: Any?) {
    // Any object is shown by its toString(), and a null message shows as "null".
    Toast.makeText(this, message.toString(), Toast.LENGTH_SHORT).show()
}

// null when the key is absent
fun SharedPreferences.getPreference(key: String): String? = getString(key, null)

/**
 * The contains check separates a stored 0, which returns 0, from a missing key, which returns
 * null, because getInt alone would return 0 for both.
 */
fun SharedPreferences.getIntPreference(key: String): Int? = if (contains(key)) getInt(key, 0) else null

fun SharedPreferences.getUserId() = getIntPreference("USER_ID")

fun SharedPreferences.getFirebaseToken() = getPreference("FIREBASE_TOKEN")

fun createDialogBuilder(context: Context): AlertDialog.Builder = AlertDialog.Builder(context, R.style.AppTheme_Dialog)

fun colorOf(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

fun drawableOf(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/**
 * This returns the process-wide osmdroid singleton, so a change made through it affects every map.
 */
fun getMapConfiguration(): IConfigurationProvider = Configuration.getInstance()
