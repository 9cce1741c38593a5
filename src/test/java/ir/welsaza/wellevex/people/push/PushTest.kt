/*
 * Tests how FcmService handles new push tokens and incoming data messages. It checks that a token
 * is sent for the signed-in user and that text and park-status messages post notifications whose
 * taps open their screens. It also checks that diagnostic commands report back to the server. Each
 * message's data map carries an ActionType (1 for diagnostics, 3 for text, 4 for park status in
 * these tests) together with the fields that type reads. Notifications are read by id from
 * Robolectric's shadow NotificationManager, and a tap sends the content PendingIntent before the
 * screen is started with the resulting intent. Branches that post nothing are awaited by counting
 * the service's checks for USER_ID.
 */
package ir.welsaza.wellevex.people.push

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Environment
import android.os.Parcel
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.activity.MainActivity
import ir.welsaza.wellevex.people.activity.ParkStatusActivity
import ir.welsaza.wellevex.people.activity.RemoteMessageActivity
import ir.welsaza.wellevex.people.activity.SignInRequestActivity
import ir.welsaza.wellevex.people.activity.SplashActivity
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.service.FcmService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/** Push messages: the system creates FcmService and hands it a RemoteMessage built with the library's own builder. */
class PushTest : AppTest() {
    /**
     * Created on first use, so a test can sign in or store preferences before onCreate runs; JUnit
     * builds a new test object for each test, so each test gets its own service.
     */
    private val service by lazy { Robolectric.buildService(FcmService::class.java).create().get() }
    /**
     * A getter, so the shadow is looked up again on each use.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * The sender is fixed and only the data map varies; onMessageReceived is called directly, and
     * the tests then wait for the effects they expect.
     */
    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("people@fcm.googleapis.com").setData(mapOf(*data)).build())

    /** Counts the service's checks for a stored user, so a test can wait for a branch that shows nothing. */
    private val userIdChecks = AtomicInteger()
    /**
     * Replaces the service's preferences with a delegating wrapper, so every call behaves as
     * before and only contains("USER_ID") is counted; reading service here creates the service if
     * needed.
     */
    private fun countUserIdChecks() {
        val real = preferences
        service.preferences = object : SharedPreferences by real {
            override fun contains(key: String?) = real.contains(key).also { if (key == "USER_ID") userIdChecks.incrementAndGet() }
        }
    }

    /**
     * Waits for the notification with that id, then reads it again, because waitUntil does not
     * return what its condition saw.
     */
    private fun posted(id: Int): Notification { waitUntil { notifications.getNotification(id) != null }; return notifications.getNotification(id) }

    /** Taps [notification]: its content intent starts the activity, which Android delivers parcelled. */
    private fun tap(notification: Notification): Intent {
        notification.contentIntent.send()
        val parcel = Parcel.obtain()
        nextActivity().writeToParcel(parcel, 0)
        // Writing left the parcel's position at its end, so it is rewound before the copy is read.
        parcel.setDataPosition(0)
        // The parcel is recycled only after createFromParcel has built the copy.
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    /**
     * Builds an ActionType 4 message for user 1 whose start and end are 1 day, 2 hours and 30
     * minutes apart; callers append fields such as IsFinished or a location.
     */
    private fun parkStatus(vararg extra: Pair<String, String>) = receive("ActionType" to "4", "UserId" to "1",
        "PlateNumber" to "34567ب12", "StreetName" to "ولیعصر", "StreetTypeName" to "بلوار",
        "StartDateTime" to "2024-05-01T10:00:00", "EndDateTime" to "2024-05-02T12:30:00", *extra)

    @Test
    fun newTokenIsStoredAndSentForTheSignedInUser() {
        signIn()
        // When a user is signed in, the token is both sent with the user's id and stored under
        // FIREBASE_TOKEN.
        service.onNewToken("token-1")
        waitUntil { server.lastBody("users/addFirebaseToken") != null }
        val body = JsonParser.parseString(server.lastBody("users/addFirebaseToken")).asJsonObject
        assertEquals(1, body["userId"].asInt)
        assertEquals("token-1", body["token"].asString)
        assertEquals("token-1", preferences.getString("FIREBASE_TOKEN", null))
    }

    @Test
    fun newTokenWithNoUserIsOnlyStored() {
        countUserIdChecks()
        service.onNewToken("token-0")
        // Nothing is sent without a user, so a single USER_ID check is the only sign that the
        // service has finished.
        waitUntil { userIdChecks.get() == 1 }
        assertEquals("token-0", preferences.getString("FIREBASE_TOKEN", null))
        signIn()
        service.onNewToken("token-1")
        waitUntil { server.lastBody("users/addFirebaseToken") != null }
        // Exactly one addFirebaseToken request was made, so token-0 was never sent, not even after
        // the sign-in.
        assertEquals(1, server.requests().count { "addFirebaseToken" in it })
        assertTrue("token-1" in server.lastBody("users/addFirebaseToken"))
    }

    @Test
    fun textMessageNotifiesAndItsTapShowsTheMessage() {
        signIn()
        start(SplashActivity::class.java)
        // Takes the activity the splash screen starts, so that the tap below reads its own intent
        // as the next one.
        nextActivity()
        receive("ActionType" to "3", "UserId" to "1", "Title" to "اطلاعیه", "Body" to "طرح ترافیک فردا اجرا نمی‌شود")
        // Text messages are posted under id 200 on the DEFAULT channel.
        val notification = posted(200)
        assertEquals("DEFAULT", notification.channelId)
        assertTrue(notifications.notificationChannels.any { it.id == "DEFAULT" })
        assertEquals("اطلاعیه", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("طرح ترافیک فردا اجرا نمی‌شود", notification.extras.getString(Notification.EXTRA_TEXT))
        // The tapped intent brings the title and body to RemoteMessageActivity, which shows them
        // as its only two texts.
        val screen = start(RemoteMessageActivity::class.java, tap(notification))
        assertEquals(listOf("اطلاعیه", "طرح ترافیک فردا اجرا نمی‌شود"), texts(screen.findViewById(android.R.id.content)))
    }

    @Test
    fun textMessageRules() {
        signIn()
        // Another user's message posts nothing.
        countUserIdChecks()
        // UserId 2 is not the signed-in user 1, so after the one USER_ID check nothing is posted;
        // idle() runs any remaining work before id 200 is checked.
        receive("ActionType" to "3", "UserId" to "2", "Title" to "x", "Body" to "y")
        waitUntil { userIdChecks.get() == 1 }
        idle()
        assertNull(notifications.getNotification(200))
        // No title: the screen hides the title view.
        receive("ActionType" to "3", "UserId" to "1", "Body" to "فقط متن")
        // Id 200 is still free, so posted(200) finds this message's notification.
        val screen = start(RemoteMessageActivity::class.java, tap(posted(200)))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.textViewTitle).visibility)
        assertEquals(listOf("فقط متن"), texts(screen.findViewById(android.R.id.content)))
    }

    @Test
    fun parkStatusNotifiesAndItsTapShowsThePark() {
        signIn()
        // IsFinished set to true makes this the end-of-park notification, posted under id 400,
        // whose text names the street type and the street.
        parkStatus("IsFinished" to "true", "Latitude" to "36.8401", "Longitude" to "54.4402")
        val notification = posted(400)
        assertEquals("پایان پارک", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("راننده محترم، پارک شما در بلوار ولیعصر به پایان رسید.", notification.extras.getString(Notification.EXTRA_TEXT))
        val screen = start(ParkStatusActivity::class.java, tap(notification))
        assertEquals("پایان پارک", screen.title.toString())
        assertEquals("12ب34567", screen.findViewById<View>(R.id.plateView).contentDescription)
        // The Persian dates use Persian digits, with 2024-05-01 10:00 shown as 1403/02/12; the
        // duration reads 1 day, 2 hours and 30 minutes, with a right-to-left mark after the comma.
        assertEquals(listOf("بلوار", "ولیعصر", "زمان شروع", "۱۴۰۳/۰۲/۱۲ ۱۰:۰۰", "زمان پایان", "۱۴۰۳/۰۲/۱۳ ۱۲:۳۰",
            "مدت پارک", "۱ روز،\u200f ۲ ساعت، و ۳۰ دقیقه"), texts(screen.findViewById<View>(R.id.plateView).parent as View))
        val map = screen.findViewById<MapView>(R.id.mapView)
        assertEquals(36.8401, map.mapCenter.latitude, 1e-5)
        assertEquals(54.4402, map.mapCenter.longitude, 1e-5)
        // The map uses the tile source named Example_TMS rather than an osmdroid default.
        assertEquals("Example_TMS", map.tileProvider.tileSource.name())
    }

    @Test
    fun parkStartedWithoutLocationHidesEndDurationAndMap() {
        signIn()
        // Without IsFinished, the message reports a started park: the screen lists only the street
        // and start time, and with no coordinates the map is hidden.
        parkStatus()
        val notification = posted(400)
        assertEquals("راننده محترم، پارک شما در بلوار ولیعصر شروع شد.", notification.extras.getString(Notification.EXTRA_TEXT))
        val screen = start(ParkStatusActivity::class.java, tap(notification))
        assertEquals("شروع پارک", screen.title.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.mapView).visibility)
        assertEquals(listOf("بلوار", "ولیعصر", "زمان شروع", "۱۴۰۳/۰۲/۱۲ ۱۰:۰۰"), texts(screen.findViewById<View>(R.id.plateView).parent as View))
    }

    @Test
    fun diagnosticsRunTheCommandsInOrderReportAndSignOut() {
        signIn()
        // commit() writes synchronously, so the service reads this token when it builds its
        // report.
        preferences.edit().putString("FIREBASE_TOKEN", "token-1").commit()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        start(SplashActivity::class.java)
        // MainActivity is built from the intent the splash screen started and switched to the
        // account tab, so a screen is open when the remote logout arrives.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextActivity()).setup().get()
        main.findViewById<BottomNavigationView>(R.id.navigationView).selectedItemId = R.id.accountFragment
        idle()
        // A cache file, a User row and parking.db in the public welleVex folder are seeded so the
        // report can show the cache emptied, the User table cleared and the backup uploaded.
        val cached = File(app.cacheDir, "tiles.bin").apply { writeText("x") }
        val database = component.databaseProvider.get().openHelper.writableDatabase
        database.execSQL("INSERT INTO User (id) VALUES (7)")
        File(Environment.getExternalStoragePublicDirectory("welleVex"), "parking.db").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2, 3)) }

        // Commands arrive as one comma-separated list; the result has one key per command in that
        // order, with 1 to 4 reporting success and 5 reporting an object.
        receive("ActionType" to "1", "DiagnosticCommandId" to "9", "Command" to "1,2,3,4,5")
        // The remote logout signs out as the menu's logout does.
        val next = nextActivity()
        assertEquals(SignInRequestActivity::class.java.name, next.component!!.className)
        // NEW_TASK together with CLEAR_TASK starts sign-in as a fresh task, clearing the screens
        // that were open.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertEquals("شما از حساب کاربری خود خارج شدید", ShadowToast.getTextOfLatestToast())
        assertNull(preferences.getString("ACCESS_TOKEN", null))

        // The report and the upload are checked only after the logout, so both are awaited here.
        waitUntil { server.lastBody("maintenance/SendDiagnosisResult") != null && server.lastUpload("maintenance/UploadLocalDb") != null }
        val report = JsonParser.parseString(server.lastBody("maintenance/SendDiagnosisResult")).asJsonObject
        // The report still names user 1 even though the sign-out has cleared the access token.
        assertEquals(listOf(9, 1), listOf(report["diagnosticCommandId"].asInt, report["userId"].asInt))
        assertEquals("token-1", report["firebaseToken"].asString)
        // result holds a JSON object serialised as a string, so it is parsed a second time.
        val result = JsonParser.parseString(report["result"].asString).asJsonObject
        assertEquals(listOf("1", "2", "3", "4", "5"), result.keySet().toList())
        assertEquals(List(4) { "success" }, (1..4).map { result["$it"].asString })
        assertTrue(result["5"].isJsonObject)
        assertFalse(cached.exists())
        database.query("SELECT COUNT(*) FROM User").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        val upload = server.lastUpload("maintenance/UploadLocalDb")
        assertEquals("parking.db", upload.filename())
        assertArrayEquals(byteArrayOf(1, 2, 3), upload.bytes())
        // The command id travels as a query parameter of the upload request.
        assertTrue(server.requests().any { it.startsWith("POST /maintenance/UploadLocalDb?diagnosticCommandId=9") })
    }

    @Test
    fun diagnosticsWithNoUserAndNoBackupFileStillReport() {
        preferences.edit().putString("FIREBASE_TOKEN", "token-0").commit()
        receive("ActionType" to "1", "DiagnosticCommandId" to "5", "Command" to "4,5")
        waitUntil { server.lastBody("maintenance/SendDiagnosisResult") != null }
        val report = JsonParser.parseString(server.lastBody("maintenance/SendDiagnosisResult")).asJsonObject
        // The elvis operator accepts a missing userId as well as a JSON null.
        assertTrue(report["userId"]?.isJsonNull ?: true)
        val result = JsonParser.parseString(report["result"].asString).asJsonObject
        assertEquals("success", result["4"].asString)
        // Key-set equality shows that command 5 reports each stored preference key.
        assertEquals(preferences.all.keys, result["5"].asJsonObject.keySet())
        // With no parking.db present, the report is still sent but nothing is uploaded.
        assertNull(server.lastUpload("maintenance/UploadLocalDb"))
    }
}
