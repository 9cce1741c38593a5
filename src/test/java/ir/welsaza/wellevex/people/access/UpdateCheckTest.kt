/*
 * Drives the splash screen's startup checks through the stub server and Robolectric shadows. These
 * are the version check at applicationTypes/2/lastVersion, the update dialog, the APK download
 * through DownloadManager with its completion broadcast, and a store app's update service. A
 * DOWNLOAD_ID in preferences carries a download across starts, and while that download is running
 * or paused the version check is skipped. The first test also checks what the application sets up
 * on attach and create: locale, layout direction, font scale, the logging tree, the image
 * pipeline's HTTP client and the crash handler. Dialogs are read as the latest shown AlertDialog,
 * waiting past an earlier one when a second is expected.
 */
package ir.welsaza.wellevex.people.access

import android.app.Dialog
import android.app.DownloadManager
import android.content.ComponentName
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.dialog.DownloadProgressDialog
import app.util.CrashlyticsTree
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import com.facebook.imagepipeline.core.ImagePipelineConfigInterface
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.farsitel.bazaar.IUpdateCheckService
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.PeopleApplication
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.MainActivity
import ir.welsaza.wellevex.people.activity.SignInRequestActivity
import ir.welsaza.wellevex.people.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber
import java.util.Locale

class UpdateCheckTest : AppTest() {
    /**
     * Getters, not stored values, so each use reads the current application's service and the
     * server's current URL.
     */
    private val downloads get() = shadowOf(app.getSystemService(DownloadManager::class.java))
    private val apk get() = Uri.parse(server.url() + "ApplicationTypes/DownloadPeopleApk")

    private fun splash() = start(SplashActivity::class.java)

    /** The alert dialog showing now, waiting for one other than [after]. */
    private fun dialog(after: Dialog? = null): AlertDialog {
        // Compares by identity, so a dialog still showing from before is not taken for the new
        // one.
        waitUntil { ShadowDialog.getLatestDialog().let { it is AlertDialog && it !== after && it.isShowing } }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }
    private fun AlertDialog.text() = texts(window!!.decorView).joinToString("\n")
    /**
     * Idles the main looper after the click so that the button's handlers have run before the test
     * continues.
     */
    private fun AlertDialog.click(which: Int) { getButton(which).performClick(); idle() }
    /**
     * getDeclaredField doesn't search superclasses, so type must be the class that declares the
     * field.
     */
    private fun field(target: Any, type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }.get(target)
    private fun opened(type: Class<*>) = assertEquals(type.name, nextActivity().component!!.className)

    /** The completion broadcast the system's download provider sends, after it set the download's status. */
    private fun complete(id: Long, status: Int) {
        shadowOf(downloads.getRequest(id)).status = status
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        idle()
    }

    @Test
    fun launcherStartsPersianAppAndOpensSignIn() {
        // The launcher intent resolved from the package manager, so this starts the splash the way
        // a launcher would.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        opened(SignInRequestActivity::class.java)
        assertTrue("GET /applicationTypes/2/lastVersion" in server.requests())
        // Robolectric puts the device configuration back on the application's Resources after attaching it (and so on
        // the ones cached for the same settings): the device is turned, its text set larger, and the next start attached
        // as the system does.
        RuntimeEnvironment.setQualifiers("+land")
        RuntimeEnvironment.setFontScale(1.3f)
        // A fresh application attached to the same base context, read after landscape and a 1.3
        // font scale were set. The asserts show that the locale, direction and scale come out as
        // the app sets them.
        val config = PeopleApplication().also { shadowOf(it).callAttach(app.baseContext) }.resources.configuration
        assertEquals(Locale("fa", "IR"), config.locales[0])
        assertEquals(View.LAYOUT_DIRECTION_RTL, config.layoutDirection)
        // Font scale 1.3 was set above, so reading 1 shows the app fixes the scale.
        assertEquals(1f, config.fontScale)
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        // mConfig and mCallFactory are private fields of the image pipeline factory and the OkHttp
        // fetcher; the check shows images load through app.httpClient.
        val pipeline = field(Fresco.getImagePipelineFactory(), ImagePipelineFactory::class.java, "mConfig") as ImagePipelineConfigInterface
        assertSame(app.httpClient, field(pipeline.networkFetcher, OkHttpNetworkFetcher::class.java, "mCallFactory"))
        // A crash is logged, then handed to the system's handler, which ends the process.
        val ended = recordCrashes()
        // Runs after recordCrashes, so the handler the app installs receives the recording handler
        // as the system's one to pass crashes on to.
        app.onCreate()
        val crash = IllegalStateException("crash")
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertEquals(listOf(crash), ended)
    }

    @Test
    fun signedInUserOrDeclinedUpdateOpensMain() {
        // A stored access token is enough for the splash to open main.
        preferences.edit().putString("ACCESS_TOKEN", "token").commit()
        splash()
        opened(MainActivity::class.java)
        // Version code 6 and not forced: the dialog's negative button declines, and main opens.
        server.setVersion("1.1", 6, false)
        splash()
        dialog().click(BUTTON_NEGATIVE)
        opened(MainActivity::class.java)
    }

    @Test
    fun newerSiteVersionDownloadsApkAndShowsWhereItIs() {
        server.setVersion("1.1", 6, false)
        val activity = splash()
        val update = dialog()
        assertTrue(update.text().contains("نسخه جدید برنامه در دسترس می باشد."))
        update.click(BUTTON_POSITIVE)
        // The enqueued download's id is stored under DOWNLOAD_ID, and its request points at the
        // APK endpoint.
        val id = preferences.getLong("DOWNLOAD_ID", 0)
        assertEquals(apk, downloads.getRequest(id).let { shadowOf(it).uri })
        val progress = activity.supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") as DownloadProgressDialog
        assertTrue(progress.dialog!!.isShowing)
        complete(id, DownloadManager.STATUS_SUCCESSFUL)
        // After success the progress fragment is removed, and a new dialog shows where the file
        // is.
        assertFalse(progress.isAdded)
        val done = dialog(update)
        assertTrue(done.text().contains("welleVex.apk"))
        done.click(BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedDownloadAndSplashButtonTryTheSameDownloadAgain() {
        // A forced update hides the negative button, so the update can't be declined.
        server.setVersion("2.0", 9, true)
        val activity = splash()
        val update = dialog()
        assertTrue(update.text().contains("نیاز به دریافت نسخه جدید"))
        assertTrue(update.getButton(BUTTON_NEGATIVE).visibility != View.VISIBLE)
        update.click(BUTTON_POSITIVE)
        val ids = mutableListOf(preferences.getLong("DOWNLOAD_ID", 0))
        complete(ids[0], DownloadManager.STATUS_FAILED)
        val failed = dialog(update)
        assertTrue(failed.text().contains("دانلود فایل بروزرسانی با خطا مواجه شد."))
        failed.click(BUTTON_POSITIVE)
        // Retrying from the failure dialog and from the splash button each enqueues a new
        // download, which gives three distinct ids, all for the same URL.
        ids += preferences.getLong("DOWNLOAD_ID", 0)
        activity.findViewById<Button>(R.id.buttonTryAgain).performClick()
        idle()
        ids += preferences.getLong("DOWNLOAD_ID", 0)
        assertEquals(3, ids.distinct().size)
        ids.forEach { assertEquals(apk, shadowOf(downloads.getRequest(it)).uri) }
    }

    /** A download stored by an earlier start, with [status]; the splash then opens. */
    private fun storedDownload(status: Int): Pair<Long, SplashActivity> {
        // The shadow numbers downloads from 0, which the app takes for none stored.
        val id = generateSequence { app.getSystemService(DownloadManager::class.java).enqueue(DownloadManager.Request(apk)) }.first { it != 0L }
        shadowOf(downloads.getRequest(id)).status = status
        preferences.edit().putLong("DOWNLOAD_ID", id).commit()
        // Idles after opening so the splash's check of the stored download has run before the
        // caller asserts.
        return id to splash().also { idle() }
    }

    @Test
    fun runningOrPausedDownloadOnRestartWaitsForItWithoutVersionCheck() {
        for (status in listOf(DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED)) {
            // Taken before each round so that dialog(before) waits for this round's failure
            // dialog.
            val before = ShadowDialog.getLatestDialog()
            val (id, activity) = storedDownload(status)
            assertTrue(activity.supportFragmentManager.findFragmentByTag("TAG_PROGRESS_DIALOG") is DownloadProgressDialog)
            // No request at all: the version check is skipped while the stored download is
            // pending.
            assertTrue(server.requests().isEmpty())
            complete(id, DownloadManager.STATUS_FAILED)
            assertTrue(dialog(before).text().contains("دانلود فایل بروزرسانی با خطا مواجه شد."))
        }
    }

    @Test
    fun downloadCancelledWhileItsProgressShowsKeepsTheAppRunning() {
        val (id, _) = storedDownload(DownloadManager.STATUS_RUNNING)
        val crashes = recordCrashes()
        app.getSystemService(DownloadManager::class.java).remove(id)
        // The real-time sleep lets work timed by the clock run before idle drains the main looper;
        // nothing may reach the crash handler.
        Thread.sleep(1200)
        idle()
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun unreachableServerShowsErrorThatClosesApp() {
        server.stop()
        val activity = splash()
        val error = dialog()
        assertTrue(error.text().contains("عدم ارتباط با سرور"))
        // Not cancelable, so the positive button, which finishes the activity, is the only way
        // out.
        assertFalse(shadowOf(error).isCancelable)
        error.click(BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disabledDownloadManagerOpensItsSettings() {
        // Disabling the download package makes the first dialog's button open that package's
        // settings, before any server request.
        app.packageManager.setApplicationEnabledSetting(DOWNLOADS, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        splash()
        dialog().click(BUTTON_POSITIVE)
        val settings = nextActivity()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:$DOWNLOADS"), settings.data)
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun storeAppWithSameOrNewerCodeShowsNoticeOpeningStorePage() {
        val store = "com.farsitel.bazaar"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = store })
        val notice = "نسخه جدید از برنامه در دسترس می باشد. لطفا برنامه را بروزرسانی کنید."
        // Each triple is the store's version code, the site's version code and the expected text.
        // When the store's code is equal to or higher than the site's (5/5 and 7/5), the store
        // notice shows. When the site's code is higher (7/9), the site's own update text shows.
        for ((storeCode, siteCode, message) in listOf(Triple(5L, 5, notice), Triple(7L, 5, notice), Triple(7L, 9, "نسخه جدید برنامه در دسترس می باشد."))) {
            server.setVersion("x", siteCode, false)
            val bind = Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND").setPackage(store)
            // Binds the store's update-check intent to a stub whose getVersionCode answers
            // storeCode.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(store, "UpdateCheckService"),
                object : IUpdateCheckService.Stub() { override fun getVersionCode(packageName: String) = storeCode })
            val before = ShadowDialog.getLatestDialog()
            splash()
            val shown = dialog(before)
            assertTrue(shown.text().contains(message))
            // Only the store notice is clicked through; the site-update round starts nothing.
            if (message != notice) continue
            shown.click(BUTTON_POSITIVE)
            val page = nextActivity()
            // The store page opens by a details URI for this app's package and is limited to the
            // store's package.
            assertEquals(Uri.parse("bazaar://details?id=ir.welsaza.wellevex.people"), page.data)
            assertEquals(store, page.`package`)
        }
        assertNull(shadowOf(app).nextStartedActivity)

        // A store whose update service can't be bound: the site's version alone decides.
        server.setVersion("x", 5, false)
        // With the store unbindable, site code 5 brings no dialog and sign-in opens.
        shadowOf(app).declareActionUnbindable("com.farsitel.bazaar.service.UpdateCheckService.BIND")
        splash()
        opened(SignInRequestActivity::class.java)
    }
}
