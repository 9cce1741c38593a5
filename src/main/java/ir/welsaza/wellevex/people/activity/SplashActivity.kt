/*
 * Runs the launch screen: it sets up the osmdroid map library and a notification channel, then
 * chooses between waiting on an update download, checking for a newer app version, or moving on to
 * the main or sign-in screen. onCreate does the setup in a fixed order and stops early if the
 * system download manager is disabled or missing, or if a stored download id still points at an
 * active download. checkVersion runs in lifecycleScope. It first asks the store app's bound
 * service for a version code, then fetches the server's version info on the IO dispatcher, and
 * compares the two. The companion functions hold the dialogs and navigation that comparison leads
 * to, and take the activity as a parameter. The service connection and download receiver are kept
 * in fields so onDestroy can release them.
 */
package ir.welsaza.wellevex.people.activity

import android.app.DownloadManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.getSystemService
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import app.wellevex.handlers.*
import app.dialog.DownloadProgressDialog
import app.util.TmsTileSource
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.VersionInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.farsitel.bazaar.IUpdateCheckService
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.osmdroid.config.DefaultConfigurationProvider
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import app.wellevex.handlers.SplashDialogClickListener
import java.io.File
import javax.inject.Inject

class SplashActivity : BaseActivity(R.layout.activity_splash) {

    /**
     * Filled in by appComponent.injectSplash in onCreate, so no injected field can be read before
     * that call.
     */
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var httpClient: OkHttpClient
    @Inject
    lateinit var gson: Gson
    lateinit var updateCheckService: IUpdateCheckService

    /**
     * Set only when a bind is attempted, so onDestroy unbinds only a connection that was actually
     * created.
     */
    private var bazaarConnection: ServiceConnection? = null
    /**
     * Kept so onDestroy can unregister the receiver registered for a running download.
     */
    @JvmField var downloadReceiver: BroadcastReceiver? = null
    /**
     * Stored from the version fetch and read with a non-null assertion when the update dialog is
     * shown.
     */
    private var versionInfo: VersionInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectSplash(this)
        findViewById<MaterialButton>(R.id.buttonTryAgain).setOnClickListener(SplashClickListener(this))

        // Registering the source with TileSourceFactory adds it to osmdroid's known sources, so it
        // can be looked up later.
        val tileSource = TmsTileSource(0, 25)
        TileSourceFactory.addTileSource(tileSource)

        val config = getMapConfiguration() as DefaultConfigurationProvider
        // Set the user agent sent with tile requests
        config.userAgentValue = "ir.welsaza.wellevex.people"

        // Keep the osmdroid files in the cache directory
        config.osmdroidTileCache = File(cacheDir, "osmdroid")

        // Copies the current configuration into the "osmdroid" preferences file, so a later load
        // from that file sees these settings rather than stale ones.
        val prefs = getSharedPreferences("osmdroid", MODE_PRIVATE)
        val edit = prefs.edit()
        edit.putString("osmdroid.basePath", config.getOsmdroidBasePath(null).absolutePath)
        edit.putString("osmdroid.cachePath", config.osmdroidTileCache.absolutePath)
        edit.putBoolean("osmdroid.DebugMode", false)
        edit.putBoolean("osmdroid.DebugDownloading", false)
        edit.putBoolean("osmdroid.DebugMapView", false)
        edit.putBoolean("osmdroid.DebugTileProvider", false)
        edit.putBoolean("osmdroid.HardwareAcceleration", true)
        edit.putBoolean("osmdroid.TileDownloaderFollowRedirects", config.isMapTileDownloaderFollowRedirects)
        edit.putString("osmdroid.userAgentValue", config.userAgentValue)
        val additionalHeaders = config.additionalHttpRequestProperties
        // Old header keys are removed first so a dropped header does not survive
        // from an earlier run. Removes and puts share one editor, so a header that is still
        // present keeps the value put below.
        for (key in prefs.all.keys) {
            if (key.startsWith("osmdroid.additionalHttpRequestProperty."))
                edit.remove(key)
        }
        for (entry in additionalHeaders.entries)
            edit.putString("osmdroid.additionalHttpRequestProperty.${entry.key}", entry.value)
        edit.putLong("osmdroid.gpsWaitTime", 20000L)
        // The configuration holds these counts as shorts, so each is widened with toInt to fit
        // putInt.
        edit.putInt("osmdroid.cacheMapTileCount", config.cacheMapTileCount.toInt())
        edit.putInt("osmdroid.tileDownloadThreads", config.tileDownloadThreads.toInt())
        edit.putInt("osmdroid.tileFileSystemThreads", config.tileFileSystemThreads.toInt())
        edit.putInt("osmdroid.tileDownloadMaxQueueSize", config.tileDownloadMaxQueueSize.toInt())
        edit.putInt("osmdroid.tileFileSystemMaxQueueSize", config.tileFileSystemMaxQueueSize.toInt())
        edit.putLong("osmdroid.ExpirationExtendedDuration", 0L)
        edit.putInt("osmdroid.ZoomSpeedDefault", config.animationSpeedDefault)
        edit.putInt("osmdroid.animationSpeedShort", config.animationSpeedShort)
        edit.putBoolean("osmdroid.mapViewRecycler", config.isMapViewRecyclerFriendly)
        edit.putInt("osmdroid.cacheTileOvershoot", 0)
        // apply writes asynchronously, so onCreate does not block on disk.
        edit.apply()

        // Android 8 (API 26) and above
        // Creates a new Channel with default notifications behavior and the Default Importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            val channel = NotificationChannel("DEFAULT", "Default", NotificationManager.IMPORTANCE_DEFAULT)
            // On later launches the same "DEFAULT" id is reused, and Android leaves the user's
            // changes to an existing channel in place.
            notificationManager?.createNotificationChannel(channel)
        }

        // When it is disabled, onCreate stops here, so no version check runs until the user acts
        // on the dialog.
        if (isDownloadManagerDisabled()) {
            showDownloadManagerDialog()
            return
        }

        val downloadManager = getSystemService<DownloadManager>()
        if (downloadManager == null) {
            showToast("درخواست انجام نشد. لطفا دوباره تلاش کنید.")
            return
        }

        // Check if we have downloading in progress
        val downloadId = if (preferences.contains("DOWNLOAD_ID")) {
            preferences.getLong("DOWNLOAD_ID", ZERO.toLong())
        } else null

        if (downloadId != null && downloadId != ZERO.toLong()) {
            downloadManager.query(DownloadManager.Query().setFilterById(downloadId)).use { cursor ->
                if (cursor.moveToFirst()) {
                    // If the query returns no row, moveToFirst is false and control falls through
                    // to clear the stored id and check the version.
                    when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                        // A download still in progress, or paused until it can go on, keeps the splash
                        // waiting for the completion broadcast and skips the version check.
                        DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                            // The receiver is given the same id, so it can match the completion
                            // broadcast for this download.
                            downloadReceiver = DownloadCompleteReceiver(this, downloadId)
                            registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
                            DownloadProgressDialog.newInstance(downloadId).show(supportFragmentManager, "TAG_PROGRESS_DIALOG")
                            return
                        }
                        DownloadManager.STATUS_FAILED, DownloadManager.STATUS_SUCCESSFUL -> Unit
                        else -> return
                    }
                }
            }
            // Reached for a failed or finished download, or one the manager no longer knows.
            // Clearing the key stops the next launch from querying it again.
            preferences.edit().remove("DOWNLOAD_ID").apply()
        }
        checkVersion()
    }

    private fun checkVersion() {
        lifecycleScope.launch {
            // Suspends until the service connection resumes cont, or resumes at once with null
            // when the store package is not installed or its service can't be bound.
            val bazaarVersionCode = suspendCoroutine<Long?> { cont ->
                var exists = false
                try {
                    packageManager.getPackageInfo("com.farsitel.bazaar", 0)
                    exists = true
                } catch (e: PackageManager.NameNotFoundException) {}
                if (exists) {
                    val intent = Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND")
                    intent.setPackage("com.farsitel.bazaar")
                    val connection = BazaarServiceConnection(cont, this@SplashActivity)
                    bazaarConnection = connection
                    // bindService returning false means no connection will ever call back, so the
                    // coroutine is resumed with null here or it would stay suspended.
                    if (!bindService(intent, connection, Context.BIND_AUTO_CREATE)) cont.resume(null)
                } else cont.resume(null)
            }
            // Any exception from the fetch, including network errors, goes to onFailure. Its
            // nullable VersionInfo result goes to onSuccess.
            runCatching {
                withContext(Dispatchers.IO, LastVersionFetchCoroutine(this@SplashActivity) as suspend CoroutineScope.() -> VersionInfo?)
            }.onFailure {
                // The dialog cannot be cancelled and has only the exit button, so on failure the
                // user can only close the whole task with finishAffinity.
                withContext(Dispatchers.Main) {
                    val builder = createDialogBuilder(this@SplashActivity)
                    builder.setTitle("خطا")
                    builder.setMessage("عدم ارتباط با سرور. لطفا از برقراری ارتباط با اینترنت مطمئن شوید.")
                    builder.setPositiveButton("خروج از برنامه", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            finishAffinity()
                        }
                    })
                    builder.setCancelable(false)
                    builder.create().show()
                }
            }.onSuccess {
                versionInfo = it
                // A null result gives a null site code, so a failed lookup on the server side
                // counts as no version.
                val siteVersionCode = it?.versionCode?.toLong()
                // Branches are tried in order. Example: store null and site 7 gives the update
                // dialog. Store 7 and site null gives the notice. Store 5 and site null reaches
                // the any-null branch and opens the next screen. Store 3 and site 4 are both below
                // 5, so the next screen opens. Store 3 and site 7 gives the dialog. Store 9 and
                // site 7 gives the notice. The site code is non-null on every dialog branch, so
                // the asserted versionInfo is non-null there.
                if (bazaarVersionCode == null && siteVersionCode != null && siteVersionCode > 5) showUpdateDialog(this@SplashActivity, versionInfo!!) else if (bazaarVersionCode != null && siteVersionCode == null && bazaarVersionCode > 5) showUpdateNotice(this@SplashActivity) else if (bazaarVersionCode == null || siteVersionCode == null) openNextScreen(this@SplashActivity) else if (bazaarVersionCode < 5 && siteVersionCode < 5) openNextScreen(this@SplashActivity) else if (bazaarVersionCode == siteVersionCode) showUpdateNotice(this@SplashActivity) else if (bazaarVersionCode < siteVersionCode) showUpdateDialog(this@SplashActivity, versionInfo!!) else if (bazaarVersionCode > siteVersionCode) showUpdateNotice(this@SplashActivity)
            }
        }
    }

    // True when the download manager app is disabled
    fun isDownloadManagerDisabled(): Boolean {
        val state = applicationContext.packageManager.getApplicationEnabledSetting("com.android.providers.downloads")
        // DEFAULT and ENABLED both return false. Only the three disabled states return true.
        return state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the field after unbinding stops a second unbind of the same connection.
        bazaarConnection?.let {
            unbindService(it)
            bazaarConnection = null
        }
        // A receiver still waiting for a download is released with the screen.
        downloadReceiver?.let { unregisterReceiver(it) }
    }

    fun showDownloadManagerDialog() {
        val builder = createDialogBuilder(this)
        builder.setTitle("بروزرسانی")
        builder.setMessage("برنامه برای بروزرسانی نیاز به فعال بودن سرویس Download Manager دارد. این سرویس در دستگاه شما غیر فعال می باشد.")
        builder.setPositiveButton("فعال کردن", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                try {
                    // Falls back to the general app list when no activity handles the detail
                    // screen for that package.
                    startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:com.android.providers.downloads")), 100)
                } catch (throwable: ActivityNotFoundException) {
                    startActivityForResult(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), 100)
                }
            }
        })
        builder.create().show()
    }

    companion object {

        /**
         * For a forced update there is no cancel button and the dialog cannot be dismissed, so
         * download is the only choice. SplashDialogClickListener tells the two buttons apart by
         * the codes ZERO and 1.
         */
        fun showUpdateDialog(activity: SplashActivity, versionInfo: VersionInfo) {
            val builder = createDialogBuilder(activity)
            builder.setTitle("بروزرسانی")
            builder.setCancelable(false)
            if (versionInfo.isForce) {
                builder.setMessage("برنامه برای ادامه روند خود نیاز به دریافت نسخه جدید دارد.")
            } else {
                builder.setMessage("نسخه جدید برنامه در دسترس می باشد.")
                builder.setNegativeButton("انصراف", SplashDialogClickListener(ZERO, activity))
            }
            builder.setPositiveButton("دانلود نسخه جدید", SplashDialogClickListener(1, activity))
            builder.create().show()
        }

        /**
         * Not cancellable, so its single button, handled by RateAppClickListener, is the only way
         * to leave it.
         */
        fun showUpdateNotice(activity: SplashActivity) {
            val builder = createDialogBuilder(activity)
            builder.setTitle("بروزرسانی")
            builder.setMessage("نسخه جدید از برنامه در دسترس می باشد. لطفا برنامه را بروزرسانی کنید.")
            builder.setPositiveButton("بروزرسانی", RateAppClickListener(activity))
            builder.setCancelable(false)
            builder.create().show()
        }

        /**
         * A null or blank stored access token sends the user to sign-in. Otherwise the main screen
         * opens. The splash then finishes in both cases, so Back does not return to it.
         */
        fun openNextScreen(activity: SplashActivity) {
            val accessToken = activity.preferences.getPreference("ACCESS_TOKEN")
            if (!accessToken.isNullOrBlank()) activity.startActivity(Intent(activity, MainActivity::class.java))
            else activity.startActivity(Intent(activity, SignInRequestActivity::class.java))
            activity.finish()
        }

        /**
         * Launched in the activity's lifecycleScope, so the download coroutine is cancelled when
         * the activity is destroyed.
         */
        fun downloadLatestVersion(activity: SplashActivity) {
            activity.lifecycleScope.launch(block = DownloadLatestVersionCoroutine(activity) as suspend CoroutineScope.() -> Unit)
        }

        /**
         * Serves both as the "no download" id value and as the cancel-button code for
         * SplashDialogClickListener.
         */
        const val ZERO = 0

    }
}
