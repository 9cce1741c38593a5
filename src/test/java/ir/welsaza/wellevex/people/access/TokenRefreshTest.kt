/*
 * Checks what happens when a signed-in screen loads credits with an expired access token. In one
 * case the app posts the stored refresh token, saves the new access token and repeats the request.
 * In the other, when the refresh is refused or no refresh token is stored, preferences are cleared
 * and sign-in opens as a new task with the expiry toast.
 */
package ir.welsaza.wellevex.people.access

import android.content.Intent
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.activity.AreaCreditActivity
import ir.welsaza.wellevex.people.activity.SignInRequestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class TokenRefreshTest : AppTest() {
    private val EXPIRED = "اعتبار دسترسی شما به سامانه به اتمام رسیده است. لطفا مجددا وارد حساب کاریری خود شوید."
    /**
     * Counts the exact request lines the stub server logged, so these helpers count calls, not
     * bodies.
     */
    private fun credits() = server.requests().count { it == "GET /users/credits" }
    private fun refreshes() = server.requests().count { it == "POST /users/refreshToken" }

    @Test
    fun expiredAccessTokenIsRefreshedAndScreenLoads() {
        signIn()
        val access = preferences.getString("ACCESS_TOKEN", null)
        val refresh = preferences.getString("REFRESH_TOKEN", null)
        server.expireAccessTokens()
        val activity = start(AreaCreditActivity::class.java)
        waitUntil { texts(activity.window.decorView).any { "Gorgan Center" in it } }
        // Two credit requests: the first is rejected with the expired token, and the second is
        // sent after the refresh.
        assertEquals(2, credits())
        assertEquals("{\"value\":\"$refresh\"}", server.lastBody("users/refreshToken"))
        assertNotEquals(access, preferences.getString("ACCESS_TOKEN", null))
        // The refresh token is kept as it was; only the access token is replaced.
        assertEquals(refresh, preferences.getString("REFRESH_TOKEN", null))
    }

    @Test
    fun refreshRefusedOrMissingSignsOut() {
        // Putting null removes the key, so the second round has no refresh token stored.
        for (refresh in listOf("revoked", null)) {
            signIn()
            ShadowToast.reset()
            preferences.edit().putString("REFRESH_TOKEN", refresh).commit()
            server.expireAccessTokens()
            start(AreaCreditActivity::class.java)
            val signInScreen = nextActivity()
            assertEquals(SignInRequestActivity::class.java.name, signInScreen.component!!.className)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signInScreen.flags)
            assertTrue(ShadowToast.showedToast(EXPIRED))
            assertTrue(preferences.all.isEmpty())
        }
        // Only the revoked token reaches the server; with no token stored, the app signs out
        // without a refresh call.
        assertEquals(1, refreshes())
    }
}
