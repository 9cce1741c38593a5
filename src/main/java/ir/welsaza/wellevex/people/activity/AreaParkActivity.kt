/*
 * Searches park records for a plate and an area over a date range typed into two fields. onCreate
 * fills the range with yesterday to today, attaches date picker touch listeners and a search
 * button listener, and registers observers before running searchByDate once. searchByDate parses
 * both fields with DateTimeFormats.dateFormat and rejects bad ranges with a toast. Otherwise it
 * shows a progress dialog and asks the view model for records, with both dates reformatted as
 * yyyy/MM/dd.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.format.DateTimeFormats
import app.wellevex.handlers.AreaParkClickHandler
import app.wellevex.handlers.AreaParkClickListener
import app.wellevex.handlers.AreaParkErrorObserver
import app.wellevex.handlers.AreaParkListObserver
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.DatePickerTouchListener
import app.wellevex.handlers.showToast
import app.transaction.AreaParkAdapter
import app.viewmodel.AreaParkViewModel
import ir.welsaza.wellevex.people.R
import kotlinx.coroutines.launch
import com.ibm.icu.text.SimpleDateFormat
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.chrono.ISOChronology
import java.util.Locale
import javax.inject.Inject

class AreaParkActivity : BaseActivity(R.layout.activity_area_park) {

    @Inject
    lateinit var viewModelFactory: AreaParkViewModel.AreaParkViewModelFactory

    /**
     * Missing PLATE_ID or AREA_ID extras fall back to NO_ID, which is 0.
     */
    private val plateId: Int by lazy {
        intent.getIntExtra("PLATE_ID", NO_ID)
    }

    private val areaId: Int by lazy {
        intent.getIntExtra("AREA_ID", NO_ID)
    }

    val viewModel: AreaParkViewModel by viewModels {
        viewModelFactory
    }

    lateinit var adapter: AreaParkAdapter

    fun searchByDate() {
        val startDateText = findViewById<EditText>(R.id.editTextFromDate).text.toString()
        val endDateText = findViewById<EditText>(R.id.editTextToDate).text.toString()
        val startPersianDate = DateTimeFormats.dateFormat.parse(startDateText)
        val endPersianDate = DateTimeFormats.dateFormat.parse(endDateText)
        val startDate = LocalDate.fromDateFields(startPersianDate)
        val endDate = LocalDate.fromDateFields(endPersianDate)
        // The checks run in this order, and the first one that fails shows a toast and returns
        // before the progress dialog is shown.
        if (startDate.isAfter(endDate)) {
            showToast("زمان شروع نمی تواند از زمان پایان بزرگتر باشد.")
            return
        }
        val days = Days.daysBetween(startDate, endDate)
        // daysBetween counts whole days, so 2021/01/01 to 2021/01/31 gives 30 and passes,
        // 2021/01/01 to 2021/02/01 gives 31 and is rejected, and equal dates give 0.
        if (days.days > 30) {
            showToast("حداکثر بازه زمانی 30 روز می باشد.")
            return
        }
        // isBefore is strict, so a start date of exactly 2020-12-31 is accepted.
        if (startDate.isBefore(LocalDate(2020, 12, 31))) {
            showToast("در حال حاضر تاریخ های قبل از 11 دی 1399 پشتیبانی نمی شود.")
            return
        }
        // Formatting with Locale.ENGLISH keeps the strings sent to the view model independent of
        // the device's default locale.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
        showProgressDialog()
        val fromDate = dateFormat.format(startPersianDate)
        val toDate = dateFormat.format(endPersianDate)
        // The request runs in the view model's scope, so recreating the activity does not cancel
        // it.
        viewModel.viewModelScope.launch {
            viewModel.findAreaParks(
                    plateId,
                    areaId,
                    fromDate,
                    toDate
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectAreaPark(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = AreaParkAdapter(AreaParkClickHandler(this))
        findViewById<RecyclerView>(R.id.recyclerViewParks).setHasFixedSize(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewParks)
        recyclerView.adapter = adapter
        // today's date in the ISO chronology
        val now = LocalDate(System.currentTimeMillis(), ISOChronology.getInstance())
        findViewById<EditText>(R.id.editTextToDate).setText(DateTimeFormats.dateFormat.format(now.toDate()))
        // The default range spans one day, yesterday to today, so the automatic first search
        // covers a single day.
        findViewById<EditText>(R.id.editTextFromDate).setText(DateTimeFormats.dateFormat.format(now.minusDays(1).toDate()))
        arrayOf(
                findViewById<EditText>(R.id.editTextFromDate),
                findViewById<EditText>(R.id.editTextToDate)
        ).forEach { editText ->
            editText.setOnTouchListener(DatePickerTouchListener(this))
        }
        findViewById<ImageButton>(R.id.buttonSearch).setOnClickListener(AreaParkClickListener(this))
        // Both observers are registered before the first search below is launched.
        viewModel.errorMessage.observe(this, AreaParkErrorObserver(this))
        viewModel.areaParks.observe(this, AreaParkListObserver(this))
        searchByDate()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else ->
                false
        }
    }

    companion object {
        const val NO_ID = 0
    }
}
