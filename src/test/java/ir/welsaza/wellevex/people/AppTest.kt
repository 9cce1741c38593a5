package ir.welsaza.wellevex.people

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di.component.DaggerAppComponent
import app.prefs.SessionPreferences
import app.data.remote.api.UserApi
import ir.welsaza.wellevex.people.model.SignInConfirmData
import kotlinx.coroutines.runBlocking
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import replacement.ReplacementServer
import java.time.Duration

/** Runs the real PeopleApplication under Robolectric against the replacement server on this machine. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        const val DOWNLOADS = "com.android.providers.downloads"
    }

    lateinit var server: ReplacementServer
    val app get() = RuntimeEnvironment.getApplication() as PeopleApplication
    val component get() = app.component as DaggerAppComponent
    val preferences get() = component.sharedPreferencesProvider.get()

    @Before
    fun startServer() {
        server = ReplacementServer().start()
        System.setProperty("people.api.url", server.url())
        System.setProperty("people.vendor.url", server.url())
        System.setProperty("people.search.url", server.url() + "search")
        System.setProperty("people.tiles.url", server.url())
        // The device's system download provider, which the update check looks up.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = DOWNLOADS })
    }

    /** The activities a test started; destroyed at its end, as the system would, so no observer outlives its test. */
    private val activities = mutableListOf<Activity>()

    @Before
    fun trackActivities() = app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })

    @After
    fun stopServer() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        activities.filterNot { it.isDestroyed }.forEach {
            runCatching { instrumentation.callActivityOnPause(it); instrumentation.callActivityOnStop(it); instrumentation.callActivityOnDestroy(it) }
        }
        server.stop()
    }

    /** Lets the main looper run, for [ms] of its clock, and gives background calls time to answer. */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [done] holds, for at most [timeoutMs] of real time. */
    fun waitUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            idle()
        }
    }

    /** The next activity the app started, waiting for it. */
    fun nextActivity(timeoutMs: Long = 15_000): Intent {
        var next: Intent? = null
        waitUntil(timeoutMs) { shadowOf(app).nextStartedActivity.also { next = it } != null }
        return next!!
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /** Signs the seeded user in through the app's own API and session store, as the sign-in screen does. */
    fun signIn(phone: String = "09121111111", password: String = "secret1") {
        val api = component.retrofitProvider.get().create(UserApi::class.java)
        val result = runBlocking { api.signInPeople(SignInConfirmData(phone, password)) }
        SessionPreferences(preferences).saveSignInResult(result.data!!)
    }

    /** What crashes the app from now on: each exception no thread caught, in place of the app's handler. */
    fun recordCrashes() = mutableListOf<Throwable>().also { crashes -> Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes += e } } }

    /** The texts a user sees on [view] and its children. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().ifEmpty { view.hint?.toString() ?: "" }).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
