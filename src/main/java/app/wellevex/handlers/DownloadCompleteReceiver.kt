/*
 * Handles the completion broadcast for one DownloadManager download, picked out by downloadId, on
 * behalf of the splash screen. It reads that download's row, closes the progress dialog, and then
 * shows one of two dialogs. On failure the user can retry or quit; on success the dialog points at
 * the downloaded APK. Afterwards it unregisters itself and clears the activity's downloadReceiver
 * field, so one instance handles a single broadcast. The nested listener turns the failure
 * dialog's buttons into a new download attempt or closing the app.
 */
package app.wellevex.handlers

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.dialog.DownloadProgressDialog
import ir.welsaza.wellevex.people.activity.SplashActivity
import java.io.File
import timber.log.Timber

class DownloadCompleteReceiver(
    private val activity: SplashActivity,
    private val downloadId: Long
) : BroadcastReceiver() {
    @SuppressLint("SetTextI18n")
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("Download Complete")
        val downloadManager =
            ContextCompat.getSystemService(activity, DownloadManager::class.java)!!
        val cursor =
            downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
        // When no row matches the id, no dialog is dismissed or shown, but the cleanup below still
        // runs.
        if (cursor.moveToFirst()) {
            val statusColumn = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
            val reasonColumn = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
            val status = cursor.getInt(statusColumn)
            val reason = cursor.getInt(reasonColumn)
            val dialog =
                activity.supportFragmentManager
                    .findFragmentByTag("TAG_PROGRESS_DIALOG") as DownloadProgressDialog
            dialog.dismiss()
            Timber.d("Status: $status - Reason: $reason")
            // Every status other than successful, including pending, running or paused, goes to
            // the failure dialog.
            if (status != DownloadManager.STATUS_SUCCESSFUL) {
                val dialogBuilder = createDialogBuilder(activity).apply {
                    setTitle("خطا")
                    setMessage("دانلود فایل بروزرسانی با خطا مواجه شد.")
                    // The positive button maps to option 0 and the negative button to option 1 in
                    // DownloadDialogClickListener.
                    setPositiveButton("تلاش مجدد", DownloadDialogClickListener(0, this@DownloadCompleteReceiver))
                    setNegativeButton("بستن برنامه", DownloadDialogClickListener(1, this@DownloadCompleteReceiver))
                }
                dialogBuilder.create().show()
            } else {
                // downloaded apk file in external_files/download/welleVex.apk
                val apkFile =
                    File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        "welleVex.apk"
                    )
                val mediaIntent = Intent(Intent.ACTION_VIEW)
                // The intent targets the folder that holds the APK, not the APK file; if there is
                // no parent, the data stays null.
                val data = apkFile.parentFile?.let { Uri.fromFile(it) }
                mediaIntent.setDataAndType(data, "resource/folder")
                val dialogBuilder = createDialogBuilder(activity).apply {
                    setTitle("بروزرسانی")
                    // Without an app able to open the folder, the user is told to find the file manually
                    if (mediaIntent.resolveActivityInfo(activity.packageManager, 0) == null) {
                        setMessage(
                            "فایل بروزرسانی در مسیر ${apkFile.path} دانلود شد. لطفا با استفاده از برنامه مدیریت فایل به مسیر مورد نظر رفته و اقدام به نصب آن نمایید."
                        )
                        setPositiveButton("باشه", ExitAppClickListener(activity))
                    } else {
                        setMessage(
                            "فایل بروزرسانی در مسیر ${apkFile.path} دانلود شد. لطفا اقدام به نصب آن نمایید."
                        )
                        setPositiveButton("باز کردن مسیر فایل", OpenFileChooserClickListener(activity, mediaIntent))
                    }
                    // The user must press the button, because back presses and outside taps do not
                    // close this dialog.
                    setCancelable(false)
                }
                dialogBuilder.create().show()
            }
        }
        // Runs whether or not a row was found, so the cursor is closed and the receiver is
        // detached after its single broadcast.
        cursor.close()
        activity.unregisterReceiver(this)
        activity.downloadReceiver = null
    }

    // option 0 starts loading again in the splash screen, option 1 closes the app
    class DownloadDialogClickListener(
        private val option: Int,
        private val receiver: DownloadCompleteReceiver
    ) : DialogInterface.OnClickListener {
        /**
         * Any option other than 0 or 1 throws NullPointerException; the outer receiver only
         * creates those two.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (option) {
                0 -> SplashActivity.downloadLatestVersion(receiver.activity)
                1 -> receiver.activity.finishAffinity()
                else -> throw NullPointerException()
            }
        }
    }
}
