/*
 * Checks MainActivity's bottom navigation and its upload of a stored push token, both reached
 * through openMain, an AppTest extension that MapTest also uses. openMain signs in, starts the
 * splash screen and then starts the activity the splash asked for. The tests click tabs and read
 * the nav host's primary fragment to see which screen is shown. A token stored in preferences
 * before opening must reach the server together with the user id, and without a token no request
 * is made.
 */
package ir.welsaza.wellevex.people.map

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.MainActivity
import ir.welsaza.wellevex.people.activity.SplashActivity
import ir.welsaza.wellevex.people.fragment.AccountFragment
import ir.welsaza.wellevex.people.fragment.MapFragment
import ir.welsaza.wellevex.people.fragment.PlatesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** Signs the seeded user in and opens the app from its launcher, whose splash then opens MainActivity. */
fun AppTest.openMain(): MainActivity {
    signIn()
    start(SplashActivity::class.java)
    val next = nextActivity()
    // Fails the test if the splash opened anything other than MainActivity.
    assertEquals(MainActivity::class.java.name, next.component!!.className)
    return start(MainActivity::class.java, next)
}

/** MainActivity: the bottom navigation's tabs and the stored push token. */
class MainScreenTest : AppTest() {
    /**
     * The nav host in R.id.container keeps its current screen as its child manager's primary
     * navigation fragment.
     */
    private fun MainActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment

    private fun MainActivity.tap(id: Int) { findViewById<View>(id).performClick(); idle() }

    @Test
    fun tabsSwitchScreensAndStoredTokenIsSent() {
        // Stored before openMain, so the token is already there when the app starts.
        preferences.edit().putString("FIREBASE_TOKEN", "device-token").commit()
        val activity = openMain()
        val menu = activity.findViewById<BottomNavigationView>(R.id.navigationView).menu
        assertEquals(listOf("نقشه", "پلاک ها", "حساب کاربری"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        assertTrue(activity.shown() is MapFragment)
        activity.tap(R.id.platesFragment)
        assertTrue(activity.shown() is PlatesFragment)
        activity.tap(R.id.accountFragment)
        assertTrue(activity.shown() is AccountFragment)
        activity.tap(R.id.mapFragment)
        assertTrue(activity.shown() is MapFragment)

        // The upload can finish after the tab checks, so the test waits for a body rather than
        // reading it at once.
        waitUntil { server.lastBody("users/addFirebaseToken") != null }
        val body = JsonParser.parseString(server.lastBody("users/addFirebaseToken")).asJsonObject
        assertEquals(1, body["userId"].asInt)
        assertEquals("device-token", body["token"].asString)
    }

    @Test
    fun reselectingATabKeepsItsScreenAndNoTokenSendsNothing() {
        val activity = openMain()
        activity.tap(R.id.platesFragment)
        val plates = activity.shown()
        activity.tap(R.id.platesFragment)
        // Reselecting a tab returns the same fragment instance and keeps the destination
        // unchanged.
        assertSame(plates, activity.shown())
        assertEquals(R.id.platesFragment, activity.findNavController(R.id.container).currentDestination!!.id)
        // Half a second gives any token upload time to go out, so seeing none means none was made.
        idle(500)
        assertTrue(server.requests().none { it.contains("addFirebaseToken") })
    }
}
