package ir.welsaza.wellevex.people.access

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import app.data.remote.api.UserApi
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast

/** Helpers for driving the sign-in and sign-up screens as a user would. */
abstract class AccessTest : AppTest() {
    val api: UserApi get() = component.retrofitProvider.get().create(UserApi::class.java)

    fun <T> call(block: suspend UserApi.() -> T): T = runBlocking { api.block() }

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    fun Activity.click(id: Int) { findViewById<android.view.View>(id).performClick(); idle() }
    fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()
    fun Activity.visible(id: Int) = findViewById<android.view.View>(id).isShown

    /** After the code expired: resend issues a second code to [phone], the form shows again and the 3-minute timer restarts. */
    fun Activity.resendRestartsTimer(submit: Int, phone: String) {
        click(R.id.buttonResendCode)
        waitUntil { visible(submit) }
        assertEquals(2, server.codes().count { it.startsWith(phone) })
        assertFalse(visible(R.id.textViewCodeExpired) || visible(R.id.buttonResendCode))
        idle(60_000)
        assertTrue(findViewById<TextView>(R.id.textViewTimer).text.toString() in setOf("02:00", "01:59"))
        idle(119_000)
        assertFalse(visible(R.id.textViewCodeExpired))
        idle(1_500)
        assertTrue(visible(R.id.textViewCodeExpired))
    }

    /** The text of the toast shown once the background call has answered. */
    fun toast(): String { waitUntil { ShadowToast.getLatestToast() != null }; return ShadowToast.getTextOfLatestToast() }

    /** Waits for MainActivity to be opened as a new task and checks the stored session. */
    fun assertSignedIn(userId: Int, fullName: String, phone: String) {
        val next = nextActivity()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertEquals(userId, preferences.getInt("USER_ID", 0))
        assertEquals(fullName, preferences.getString("FULL_NAME", null))
        assertEquals(phone, preferences.getString("PHONE_NUMBER", null))
        assertEquals(server.url() + "users/$userId/image", preferences.getString("IMAGE_URL", null))
        // The stored access token is one the server issued: a signed-in call with it succeeds.
        val info = java.net.URL(server.url() + "users/UserInfo").openConnection() as java.net.HttpURLConnection
        info.setRequestProperty("Authorization", "Bearer " + preferences.getString("ACCESS_TOKEN", null))
        assertEquals(200, info.responseCode)
        assertTrue(preferences.getString("REFRESH_TOKEN", null)!!.isNotEmpty())
    }
}
