/*
 * Covers sign-up for a number the server doesn't know. The request screen posts the first name,
 * last name and password to users/requestSignUp, then opens confirmation with the GUID, number and
 * password as extras. The confirm screen posts the SMS code. confirmScreen skips the first step by
 * calling requestSignUp directly and passing the returned guid, so each confirm test starts from a
 * pending sign-up whose code the server holds. The expiry tests match the reset screen's, except
 * that the leave dialog comes after two resends instead of three.
 */
package ir.welsaza.wellevex.people.access

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity
import ir.welsaza.wellevex.people.model.SignUpConfirmData
import ir.welsaza.wellevex.people.model.SignUpRequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign-up for a number the server does not know, and its confirmation by SMS code. */
class SignUpTest : AccessTest() {
    private val phone = "09123333333"

    private fun requestScreen() = start(SignUpRequestActivity::class.java,
        Intent(app, SignUpRequestActivity::class.java).putExtra("PHONE_NUMBER", phone))

    @Test
    fun filledFormRequestsSignUpAndOpensConfirmation() {
        requestScreen().run {
            type(R.id.editTextFirstName, "Reza")
            type(R.id.editTextLastName, "Karimi")
            type(R.id.editTextPassword, "pass1234")
            click(R.id.buttonContinue)
        }
        val next = nextActivity()
        assertEquals(SignUpConfirmActivity::class.java.name, next.component!!.className)
        // The confirm step receives both the number and the chosen password as extras.
        assertEquals(listOf(phone, "pass1234"), listOf(next.getStringExtra("PHONE_NUMBER"), next.getStringExtra("PASSWORD")))
        // The request id the server answered with is the one that confirms this sign-up.
        assertEquals(0, call { confirmSignUp(SignUpConfirmData(
            next.getStringExtra("GUID")!!, server.lastCode(phone).toInt())) }.code)
        // Checks the JSON field names and their order: fname, then lname.
        assertTrue(server.lastBody("users/requestSignUp").contains("\"fname\":\"Reza\",\"lname\":\"Karimi\""))
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndThePolicyLinkItsDialog() {
        val activity = requestScreen()
        // With all three fields empty, pressing continue marks each field with an error and sends
        // nothing.
        activity.click(R.id.buttonContinue)
        listOf(R.id.layoutFirstName, R.id.layoutLastName, R.id.layoutPassword).forEach { assertNotNull(activity.error(it)) }
        idle(100)
        assertTrue(server.requests().isEmpty())
        // The policy link opens an AlertDialog, whose text is read from the dialog window's view
        // tree.
        activity.click(R.id.textViewPrivacyPolicy)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).any { "info@company.example" in it })
    }

    private fun confirmScreen(): SignUpConfirmActivity {
        // Creates a pending sign-up so that lastCode(phone) holds its code and request.guid
        // identifies it.
        val request = call { requestSignUp(SignUpRequestData("Reza", "Karimi", phone, "pass1234")) }.data
        return start(SignUpConfirmActivity::class.java, Intent(app, SignUpConfirmActivity::class.java)
            .putExtra("GUID", request.guid).putExtra("PHONE_NUMBER", phone).putExtra("PASSWORD", "pass1234"))
    }

    @Test
    fun issuedCodeConfirmsSignsInAndOpensMain() {
        confirmScreen().run {
            type(R.id.editTextCode, server.lastCode(phone))
            click(R.id.buttonSignUp)
        }
        // Expects a stored session for user id 3, with the full name joined from both names.
        assertSignedIn(3, "Reza Karimi", phone)
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongOrMalformedCodeIsRefused() {
        val activity = confirmScreen()
        // A three-digit code fails local validation, so only the field error appears and nothing
        // is sent.
        activity.type(R.id.editTextCode, "123")
        activity.click(R.id.buttonSignUp)
        assertNotNull(activity.error(R.id.layoutCode))
        // A six-digit code that is never the issued one: 222222 when 111111 was issued, otherwise
        // 111111.
        activity.type(R.id.editTextCode, if (server.lastCode(phone) == "111111") "222222" else "111111")
        activity.click(R.id.buttonSignUp)
        assertEquals("Wrong code", toast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun expiryOffersResendWhichIssuesANewCodeAndRestartsTheTimer() {
        val activity = confirmScreen()
        idle(180_000)
        assertTrue(activity.visible(R.id.textViewCodeExpired) && activity.visible(R.id.buttonResendCode))
        // On expiry the code field is hidden as well as the submit button.
        assertFalse(activity.visible(R.id.buttonSignUp) || activity.visible(R.id.layoutCode))
        activity.resendRestartsTimer(R.id.buttonSignUp, phone)
    }

    @Test
    fun expiryAfterTwoResendsOnlyLeadsBack() {
        val activity = confirmScreen()
        // Two rounds here, against three on the reset screen, before the third expiry leaves only
        // the dialog.
        repeat(2) {
            idle(180_000)
            activity.click(R.id.buttonResendCode)
            waitUntil { activity.visible(R.id.buttonSignUp) }
        }
        idle(180_000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
    }
}
