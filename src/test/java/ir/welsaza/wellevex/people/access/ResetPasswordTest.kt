/*
 * Drives the reset-password screen against the stub server from AccessTest. Before each test a
 * reset code is issued for one number, and the screen is opened with that number as its
 * PHONE_NUMBER extra. The tests then check four things: the issued code changes the password and
 * signs in; local validation sends nothing; a wrong code shows the server's message; and the
 * 180-second code timer swaps the submit button for resend, until a limit leaves only a dialog
 * that leaves the screen.
 */
package ir.welsaza.wellevex.people.access

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity
import ir.welsaza.wellevex.people.model.Value
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Password reset with the code the server sent by SMS, and the code's 3-minute timer. */
class ResetPasswordTest : AccessTest() {
    private val phone = "09121111111"

    /**
     * Runs before each test so that the server has issued a code for phone before any screen
     * opens.
     */
    @Before
    fun requestCode() { call { requestResetPassword(Value(phone)) } }

    private fun screen() = start(ResetPasswordActivity::class.java,
        Intent(app, ResetPasswordActivity::class.java).putExtra("PHONE_NUMBER", phone))

    /**
     * Types the code, the password and its repeat, then presses submit. The repeat defaults to the
     * password, so only the mismatch case passes it.
     */
    private fun ResetPasswordActivity.fill(code: String, password: String, repeat: String = password) {
        type(R.id.editTextCode, code)
        type(R.id.editTextPassword, password)
        type(R.id.editTextPasswordRepeat, repeat)
        click(R.id.buttonResetPassword)
    }

    @Test
    fun issuedCodeChangesThePasswordAndSignsIn() {
        screen().fill(server.lastCode(phone), "newpass1")
        assertSignedIn(1, "Ali Rezaei", phone)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertTrue(server.lastBody("users/signInPeople").contains("\"password\":\"newpass1\""))
    }

    @Test
    fun badInputShowsErrorsAndAWrongCodeTheServersMessage() {
        val activity = screen()
        // With a mismatched repeat, only the repeat field shows an error, so the password itself
        // passes here.
        activity.fill("123456", "newpass1", "newpass2")
        assertNotNull(activity.error(R.id.layoutPasswordRepeat))
        assertNull(activity.error(R.id.layoutPassword))
        // A five-digit code and a three-character password make both the code and password fields
        // show errors.
        activity.fill("12345", "abc")
        assertNotNull(activity.error(R.id.layoutPassword))
        assertNotNull(activity.error(R.id.layoutCode))
        // Gives a request 100 ms to reach the server before the test checks that none arrived.
        idle(100)
        assertFalse(server.requests().any { "confirmResetPassword" in it })
        // Picks a six-digit code different from the issued one: 111111, or 222222 when 111111 was
        // issued.
        val wrong = if (server.lastCode(phone) == "111111") "222222" else "111111"
        activity.fill(wrong, "newpass1")
        assertEquals("Wrong code", toast())
    }

    @Test
    fun expiryOffersResendWhichIssuesANewCodeAndRestartsTheTimer() {
        val activity = screen()
        // 180,000 ms is the full three-minute life of a code.
        idle(180_000)
        assertTrue(activity.visible(R.id.textViewCodeExpired) && activity.visible(R.id.buttonResendCode))
        assertFalse(activity.visible(R.id.buttonResetPassword))
        activity.resendRestartsTimer(R.id.buttonResetPassword, phone)
    }

    @Test
    fun expiryAfterThreeResendsOnlyLeadsBackToSignIn() {
        val activity = screen()
        // Three expire-and-resend rounds. Each round waits for the submit button to show again,
        // which marks the restarted timer.
        repeat(3) {
            idle(180_000)
            activity.click(R.id.buttonResendCode)
            waitUntil { activity.visible(R.id.buttonResetPassword) }
        }
        // After the fourth expiry there is no resend, and the dialog's positive button finishes
        // the screen.
        idle(180_000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
