/*
 * Lets the user pick a date range and lists the transactions found for the stored user id.
 * onCreate injects dependencies, fills both date fields with yesterday and today, and wires touch,
 * click and spinner listeners plus observers on the view model's error and transaction data.
 * searchTransactions validates the range and starts the lookup as a coroutine in the view model's
 * scope. onResume reruns the search each time the screen returns, so results and errors arrive
 * back through the observers rather than as return values.
 */
package ir.welsaza.wellevex.people.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.TransactionDatePickerTouchListener
import app.wellevex.handlers.TransactionItemHandler
import app.wellevex.handlers.TransactionsClickListener
import app.wellevex.handlers.TransactionsErrorObserver
import app.wellevex.handlers.TransactionsListObserver
import app.wellevex.handlers.getIntPreference
import app.wellevex.handlers.showToast
import app.format.DateTimeFormats
import app.transaction.TransactionAdapter
import app.ui.util.SpinnerSelectionListener
import app.viewmodel.FindTransactionsCoroutine
import app.viewmodel.TransactionsViewModel
import ir.welsaza.wellevex.people.R
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import com.ibm.icu.text.SimpleDateFormat
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.chrono.ISOChronology

class TransactionsActivity : BaseActivity(R.layout.activity_transactions)
{
    lateinit var viewModelFactory: TransactionsViewModel.TransactionsViewModelFactory
        @Inject set
    lateinit var preferences: SharedPreferences
        @Inject set
    private val viewModel: TransactionsViewModel by viewModels { viewModelFactory }
    lateinit var adapter: TransactionAdapter
        private set
    /**
     * Read from preferences on first use, which is the first search, so preferences has already
     * been injected by onCreate; the value is then kept for the activity's lifetime.
     */
    @get:JvmName("userIdValue") private val userId: Int by lazy { preferences.getIntPreference("USER_ID")!! }

    public override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Must run before anything touches viewModel or userId, since the viewModels delegate uses
        // the injected factory and userId reads the injected preferences.
        appComponent.injectTransactions(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = TransactionAdapter()

        findViewById<RecyclerView>(R.id.recyclerViewTransactions).adapter = adapter

        // The default range is yesterday to today, a one-day span that passes the length and order
        // checks in searchTransactions.
        val today = LocalDate(System.currentTimeMillis(), ISOChronology.getInstance())
        findViewById<EditText>(R.id.editTextToDate).setText(DateTimeFormats.dateFormat.format(today.toDate()))
        findViewById<EditText>(R.id.editTextFromDate).setText(DateTimeFormats.dateFormat.format(today.minusDays(1).toDate()))
        // Listeners
        for (editText in listOf(findViewById<EditText>(R.id.editTextFromDate), findViewById<EditText>(R.id.editTextToDate)))
            editText.setOnTouchListener(TransactionDatePickerTouchListener(this))

        findViewById<ImageButton>(R.id.buttonSearch).setOnClickListener(TransactionsClickListener(this))

        val areaSpinner = findViewById<Spinner>(R.id.spinnerArea)
        val areaSelectedHandler = TransactionItemHandler(this)
        // The flag starts true and is passed as a shared mutable holder, so the listener and this
        // activity refer to the same value.
        val isFirstSelection = Ref.BooleanRef()
        isFirstSelection.element = true
        areaSpinner.onItemSelectedListener = SpinnerSelectionListener(isFirstSelection, areaSelectedHandler)

        // Observers
        viewModel.errorMessage.observe(this, TransactionsErrorObserver(this))
        viewModel.transactions.observe(this, TransactionsListObserver(this))
    }

    override fun onResume()
    {
        super.onResume()
        // Searches on every resume, including the first one right after onCreate, so the list
        // follows the current field values.
        searchTransactions()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId)
    {
        android.R.id.home ->
        {
            finish()
            true
        }
        else -> false
    }

    fun searchTransactions()
    {
        val fromDateString = findViewById<EditText>(R.id.editTextFromDate).text.toString()
        val toDateString = findViewById<EditText>(R.id.editTextToDate).text.toString()

        // Both fields are parsed with the same format onCreate used to fill them.
        val fromDate = DateTimeFormats.dateFormat.parse(fromDateString)
        val toDate = DateTimeFormats.dateFormat.parse(toDateString)

        val localFromDate = LocalDate.fromDateFields(fromDate)
        val localToDate = LocalDate.fromDateFields(toDate)

        // Checks run in order and the first match wins; an empty string means the range is valid.
        // Days.daysBetween counts whole days, so dates 30 days apart pass and 31 days apart are
        // rejected. The last check rejects start dates before a fixed cutoff.
        val errorMessage = when
        {
            localFromDate.isAfter(localToDate) -> "زمان شروع نمی تواند از زمان پایان بزرگتر باشد."
            Days.daysBetween(localFromDate, localToDate).days > 30 -> "حداکثر بازه زمانی 30 روز می باشد."
            localFromDate.isBefore(LocalDate(2020, 12, 31)) -> "در حال حاضر تاریخ های قبل از 11 دی 1399 پشتیبانی نمی شود."
            else -> ""
        }

        if (errorMessage.isNotEmpty())
        {
            showToast(errorMessage)
            return
        }

        // Reformats the parsed dates as year/month/day with Latin digits, whatever the device
        // locale, for the request.
        val formatter = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
        val formattedFromDate = formatter.format(fromDate)
        val formattedToDate = formatter.format(toDate)

        // The progress dialog is shown before launching. The coroutine runs in viewModelScope, so
        // it follows the view model's lifetime rather than this activity's.
        showProgressDialog()
        viewModel.viewModelScope.launch(
            block = FindTransactionsCoroutine(viewModel, userId, formattedFromDate, formattedToDate)
        )
    }
}
