/*
 * Shows a progress dialog for one DownloadManager download that the user cannot cancel.
 * onViewCreated starts a timer that queries the download's row every 500 ms, converts its byte
 * counts to megabytes, and posts the percent, the size text and the bar progress to the main
 * thread. The timer is kept in a field so that onDestroy can stop the polling.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.getSystemService
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.util.LocaleConstants
import ir.welsaza.wellevex.people.R
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ibm.icu.text.NumberFormat
import com.ibm.icu.util.ULocale

class DownloadProgressDialog: BaseDialog() {

    private lateinit var timer: Timer

    companion object {

        /**
         * The download id travels in the arguments bundle, so it survives the fragment being
         * recreated.
         */
        fun newInstance(downloadId: Long): DownloadProgressDialog {
            return DownloadProgressDialog().apply {
                arguments = bundleOf("DOWNLOAD_ID" to downloadId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isCancelable = false

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_Dialog)
    }



    override fun onDestroy() {
        super.onDestroy()

        // Stops the polling thread; the field is only set in onViewCreated, which must therefore
        // have run first.
        timer.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_download_progress, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val downloadId = requireArguments().getLong("DOWNLOAD_ID")

        val downloadManager = context?.getSystemService<DownloadManager>()!!

        // Keeps at most one fraction digit in locale digits, so 3.46 MB prints as 3.5.
        val formatter = NumberFormat.getInstance(ULocale.forLocale(LocaleConstants.locale), NumberFormat.NUMBERSTYLE)
        formatter.maximumFractionDigits = 1

        // Percent style scales by 100, so a fraction of 0.25 prints as 25%.
        val percentFormatter = NumberFormat.getInstance(ULocale.forLocale(LocaleConstants.locale), NumberFormat.PERCENTSTYLE)

        val timer = Timer(false)

        // Runs at once and then every 500 ms on the timer's own thread, not on the main thread.
        timer.schedule(
            timerTask {
                downloadManager.query(
                    DownloadManager.Query()
                        .setFilterById(downloadId)
                ).use { cursor ->
                    // A cancelled or removed download has no row left; the views stay as they were.
                    if (!cursor.moveToFirst()) return@use

                    // Bytes become megabytes by dividing by 1024 twice, so 5,242,880 bytes gives
                    // 5.0.
                    val downloadedMb = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        .let { it / 1024.0 / 1024.0 }

                    val totalMb = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        .let { it / 1024.0 / 1024.0 }

                    // For example, 2.5 MB downloaded of 10 MB gives a fraction of 0.25.
                    val fraction = downloadedMb.toFloat() / totalMb.toFloat()

                    // Views may only be touched on the main thread, so the results are posted
                    // there.
                    lifecycleScope.launch(Dispatchers.Main) {
                        requireView().findViewById<TextView>(R.id.textViewPercent).text =
                            percentFormatter.format(fraction)

                        requireView().findViewById<TextView>(R.id.textViewBytes).text = "${formatter.format(downloadedMb)}/${
                            formatter.format(
                                totalMb
                            )
                        } MB"

                        // A fraction of 0.25 becomes progress 25, with any remainder truncated
                        // toward zero.
                        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = (fraction * 100).toInt()

                    }
                }
            },
            0,
            500
        )

        // The local variable shadows the field; assigning it here is what lets onDestroy cancel
        // it.
        this.timer = timer
    }
}
