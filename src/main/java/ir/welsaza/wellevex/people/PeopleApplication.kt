/*
 * Sets up process-wide state: it forces a Persian (fa-IR) locale, right-to-left layout and a fixed
 * font scale on the base context, and builds the Dagger component lazily. onCreate then injects
 * the shared OkHttpClient, plants a Timber tree and hands that client to Fresco's image pipeline.
 * It also wraps the default uncaught-exception handler so crashes are logged before the system
 * handler runs. Injection has to happen before initHttpClient, because httpClient is lateinit and
 * only this injection sets it.
 */
package ir.welsaza.wellevex.people

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.di.providers.ApplicationHolder
import app.util.CrashlyticsTree
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import okhttp3.OkHttpClient
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

/**
 * Application class for Wellevex
 */
class PeopleApplication : Application() {

    @Inject
    lateinit var httpClient: OkHttpClient

    /**
     * Built once on first access and reused afterwards, so every caller gets the same graph;
     * ApplicationHolder passes this Application into it.
     */
    val component: AppComponent by lazy {
        DaggerAppComponent.builder()
                .applicationHolder(ApplicationHolder(this))
                .build()
    }

    /**
     * Override base context to force setup persian locale
     */
    override fun attachBaseContext(base: Context?) {
        var context = base
        // A null base is passed to super unchanged.
        if (context != null) {
            val resources = context.resources
            val locale = Locale("fa", "IR")
            val configuration = resources.configuration
            val newConfiguration = Configuration(configuration)
            newConfiguration.setLayoutDirection(locale)
            // Pins text scaling to 1, so the user's system font size setting has no effect.
            newConfiguration.fontScale = 1F
            // From API 24 a new context is built from the configuration; older versions change the
            // existing Resources in place instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                newConfiguration.setLocale(locale)
                context = context.createConfigurationContext(newConfiguration)
            } else {
                newConfiguration.locale = locale
                resources.updateConfiguration(newConfiguration, resources.displayMetrics)
            }
        }
        super.attachBaseContext(context)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before initHttpClient, which reads the lateinit httpClient set by this call.
        component.injectApplication(this)
        initLogging()
        initHttpClient()
        // The system's handler still runs after the log, so the process ends and the crash is reported.
        val systemHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e -> UncaughtExceptionLogger.uncaughtException(t, e); systemHandler?.uncaughtException(t, e) }
    }

    object UncaughtExceptionLogger : Thread.UncaughtExceptionHandler {
        /**
         * Log unknown exception
         */
        override fun uncaughtException(t: Thread?, e: Throwable?) {
            Timber.e(e)
        }
    }

    /**
     * Plant the logging tree.
     */
    fun initLogging() {
        Timber.plant(CrashlyticsTree())
    }

    /**
     * Initialize http client module.
     */
    fun initHttpClient() {
        Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, httpClient).build())
    }
}
