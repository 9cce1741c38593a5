/*
 * Tests the two sign-in steps against the stub server. The phone-number screen posts to
 * users/checkMobile and starts whichever screen fits what the server reports about the number. The
 * password screen receives a User parcel and either signs in or shows the server's error.
 * requestSignIn drives the first step and returns the started intent, whose target class and
 * extras are inspected. Other tests stop the server or point the API URL at a local proxy to check
 * how connection failures and non-JSON replies reach the user as toasts.
 */
package ir.welsaza.wellevex.people.access

import android.content.Intent
import ir.welsaza.wellevex.people.R
import com.sun.net.httpserver.HttpServer
import ir.welsaza.wellevex.people.core.sealed.ConnectionFailure
import ir.welsaza.wellevex.people.core.sealed.Failure
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity
import ir.welsaza.wellevex.people.activity.SignInRequestActivity
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity
import ir.welsaza.wellevex.people.model.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** Sign-in: the phone number step, the password step and "forgot password". */
class SignInTest : AccessTest() {
    /**
     * run makes the activity the receiver for type and click, and the block's value is the next
     * started intent.
     */
    private fun requestSignIn(phone: String): Intent = start(SignInRequestActivity::class.java).run {
        type(R.id.editTextPhoneNumber, phone)
        click(R.id.buttonSignIn)
        nextActivity()
    }

    @Test
    fun knownNumberOpensPasswordStepWithTheUser() {
        val next = requestSignIn("09121111111")
        assertEquals(SignInConfirmActivity::class.java.name, next.component!!.className)
        val user = next.getParcelableExtra<User>("USER")!!
        // Compares the four parcelled fields as one list, so a failure shows all of them together.
        assertEquals(listOf(1, "Ali", "Rezaei", "09121111111"), listOf(user.id, user.firstName, user.lastName, user.phoneNumber))
        assertEquals("{\"userName\":\"09121111111\"}", server.lastBody("users/checkMobile"))
    }

    @Test
    fun emptyAndInvalidNumbersShowTheirErrorsAndSendNothing() {
        val activity = start(SignInRequestActivity::class.java)
        activity.click(R.id.buttonSignIn)
        // Kept so that the message for an empty number can be compared with the one for a short
        // number; the two must differ.
        val empty = activity.error(R.id.layoutPhoneNumber)
        assertNotNull(empty)
        // Seven digits, where every valid number in these tests has eleven.
        activity.type(R.id.editTextPhoneNumber, "0912111")
        activity.click(R.id.buttonSignIn)
        assertNotNull(activity.error(R.id.layoutPhoneNumber))
        assertNotEquals(empty, activity.error(R.id.layoutPhoneNumber))
        idle(100)
        assertTrue(server.requests().isEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun unknownNumberOpensSignUpAndPasswordlessUserOpensReset() {
        // This number is unknown to the stub server, so sign-up opens and receives the number as
        // an extra.
        val signUp = requestSignIn("09120000000")
        assertEquals(SignUpRequestActivity::class.java.name, signUp.component!!.className)
        assertEquals("09120000000", signUp.getStringExtra("PHONE_NUMBER"))
        // This number belongs to a user without a password, so a reset code is requested and the
        // reset screen opens; lastCode shows the code was issued.
        val reset = requestSignIn("09122222222")
        assertEquals(ResetPasswordActivity::class.java.name, reset.component!!.className)
        assertEquals("09122222222", reset.getStringExtra("PHONE_NUMBER"))
        assertNotNull(server.lastCode("09122222222"))
    }

    @Test
    fun unreachableServerShowsTheConnectionMessage() {
        // With the server stopped the request can't connect, so the toast must equal
        // ConnectionFailure's message and no screen may open.
        server.stop()
        start(SignInRequestActivity::class.java).run {
            type(R.id.editTextPhoneNumber, "09121111111")
            click(R.id.buttonSignIn)
        }
        assertEquals(ConnectionFailure().message, toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * Opens the password step directly, with the same User the first step passes as USER.
     */
    private fun confirmScreen() = start(SignInConfirmActivity::class.java,
        Intent(app, SignInConfirmActivity::class.java).putExtra("USER", User(1, "Ali", "Rezaei", "09121111111")))

    @Test
    fun rightPasswordStoresTheSessionAndOpensMain() {
        confirmScreen().run {
            type(R.id.editTextPassword, "secret1")
            click(R.id.buttonSignIn)
        }
        assertSignedIn(1, "Ali Rezaei", "09121111111")
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        confirmScreen().run {
            type(R.id.editTextPassword, "nope12")
            click(R.id.buttonSignIn)
        }
        assertEquals("Wrong password", toast())
        assertNull(shadowOf(app).nextStartedActivity)
        // USER_ID still reading its default of 0 shows that no session was stored.
        assertEquals(0, preferences.getInt("USER_ID", 0))
    }

    @Test
    fun proxyErrorPageShowsTheRetryMessage() {
        // Port 0 lets the system choose a free port. The proxy answers every path with status 502
        // and an HTML body instead of JSON.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
        proxy.createContext("/") { it.sendResponseHeaders(502, 0); it.responseBody.use { body -> body.write("<html>Bad Gateway</html>".toByteArray()) } }
        // Points the app's API base at the proxy before the screen is opened.
        System.setProperty("people.api.url", "http://127.0.0.1:${proxy.address.port}/")
        confirmScreen().run {
            type(R.id.editTextPassword, "secret1")
            click(R.id.buttonSignIn)
        }
        // An HTML error page yields the general Failure message, not the connection message.
        assertEquals(Failure().message, toast())
        proxy.stop(0)
    }

    @Test
    fun forgotPasswordRequestsACodeAndOpensReset() {
        confirmScreen().click(R.id.buttonResetPassword)
        val next = nextActivity()
        assertEquals(ResetPasswordActivity::class.java.name, next.component!!.className)
        assertEquals("09121111111", next.getStringExtra("PHONE_NUMBER"))
        // The phone number is sent wrapped as a value field, matching the Value model.
        assertEquals("{\"value\":\"09121111111\"}", server.lastBody("users/requestResetPassword"))
        assertNotNull(server.lastCode("09121111111"))
    }
}
