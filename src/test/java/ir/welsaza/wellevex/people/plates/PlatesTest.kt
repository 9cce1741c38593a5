/*
 * Drives the plates screens under Robolectric: the list of plates, each plate's debts per area,
 * one area's parks between two picked dates, and a park's detail screen with its map. Most tests
 * start a screen with the extras the previous screen would put in its intent and wait for rows
 * loaded from the test server. They then check the rows' texts, click a row and inspect the intent
 * of the next activity rather than running it. The seeded user is signed in before every test.
 * Park searches are checked through the decoded request lines the server recorded.
 */
package ir.welsaza.wellevex.people.plates

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.TmsTileSource
import com.alirezaafkar.sundatepicker.DatePicker
import com.ibm.icu.util.Calendar
import com.ibm.icu.util.ULocale
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.AreaDebtActivity
import ir.welsaza.wellevex.people.activity.AreaParkActivity
import ir.welsaza.wellevex.people.activity.AreaParkDetailActivity
import ir.welsaza.wellevex.people.fragment.PlatesFragment
import ir.welsaza.wellevex.people.model.AreaPark
import ir.welsaza.wellevex.people.model.Location
import ir.welsaza.wellevex.people.widget.PlateView
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.time.LocalDate

class PlatesTest : AppTest() {
    @Before
    fun signInSeededUser() = signIn()

    /**
     * Gives the child views the list has laid out, which are only the rows on screen, not every
     * adapter item; each test first waits for the row count it expects.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    /**
     * Keeps only request lines that mention /parks and URL-decodes them, so a date query compares
     * as typed, e.g. fromDate=2024/05/01 rather than with encoded slashes.
     */
    private fun parkRequests() = server.requests().filter { "/parks" in it }.map { URLDecoder.decode(it, "UTF-8") }

    /** Picks [date] in the Persian date picker that touching [field] opens, as the user would, and confirms it. */
    private fun pick(activity: AppCompatActivity, field: EditText, date: LocalDate) {
        // Only an ACTION_UP is sent, at (1,1) with both times set to now, so this opens the picker
        // only if the field's touch handling reacts to the up event itself.
        val now = SystemClock.uptimeMillis()
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Runs pending main-looper work so the picker dialog is shown before it is looked up.
        idle()
        // last() takes the newest DatePicker when more than one is attached to the activity.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DatePicker>().last().dialog as AlertDialog
        // Walks the view tree depth first and collects NumberPickers in child order; the
        // destructuring below relies on year, month and day being the first three found.
        fun pickers(v: View): List<NumberPicker> =
            if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pickers(g.getChildAt(it)) } } ?: emptyList()
        val (year, month, day) = pickers(dialog.window!!.decorView)
        // The date is taken at noon in the system zone before it is read in the Persian calendar,
        // so a shift of a few hours cannot move it to a neighbouring day; 2024-03-20, for example,
        // gives 1403/01/01.
        val persian = Calendar.getInstance(ULocale("fa_IR@calendar=persian")).apply {
            timeInMillis = java.util.Date.from(date.atTime(12, 0).atZone(java.time.ZoneId.systemDefault()).toInstant()).time
        }
        // Setting values in code does not fire a NumberPicker's change listener, so the day
        // wheel's range is not refitted on its own.
        year.value = persian.get(Calendar.YEAR)
        // ICU months count from 0, while the month wheel runs from 1 to 12.
        month.value = persian.get(Calendar.MONTH) + 1
        day.maxValue = persian.getActualMaximum(Calendar.DAY_OF_MONTH) // the day wheel follows the month the user turned to
        // This is set after the maximum because NumberPicker clamps a value to its range; a 31st
        // set while the wheel still ends at 30 would become the 30th.
        day.value = persian.get(Calendar.DAY_OF_MONTH)
        // OK hands the date to the field's listener, and idle() lets the field show it before the
        // caller searches.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun platesShowWithDebtAndOpenTheirAreaDebts() {
        // A bare AppCompatActivity hosts the fragment, and commitNow attaches it synchronously so
        // its views exist for findViewById straight away.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PlatesFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerViewPlates)
        waitUntil { list.childCount == 2 }
        val (car, motorcycle) = list.rows()
        assertEquals("12ب34567", car.findViewById<PlateView>(R.id.plateView).contentDescription)
        // The debt is formatted with Persian digits and an Arabic thousands separator, while the
        // park count keeps Latin digits.
        assertEquals(listOf("۱۴٬۵۰۰ ریال", "تعداد پارک: 3"), texts(car))
        assertEquals("12345678", motorcycle.findViewById<PlateView>(R.id.plateView).contentDescription)
        assertEquals(listOf("۰ ریال", "تعداد پارک: 0"), texts(motorcycle))
        // Drawing each plate into a 400x100 bitmap runs its drawing code, so a drawing failure
        // fails the test even though nothing about the picture is asserted.
        list.rows().forEach { it.findViewById<PlateView>(R.id.plateView).draw(Canvas(Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888))) }
        car.performClick()
        val next = nextActivity()
        assertEquals(AreaDebtActivity::class.java.name, next.component!!.className)
        // With 0 as the default, a missing extra fails against the expected id 1.
        assertEquals(1, next.getIntExtra("PLATE_ID", 0))
    }

    @Test
    fun areaDebtsShowAndOpenTheAreaParks() {
        val activity = start(AreaDebtActivity::class.java, Intent(app, AreaDebtActivity::class.java).putExtra("PLATE_ID", 1))
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewDebts)
        waitUntil { list.childCount == 2 }
        // An area row shows the city, the debt and the park count, in that order.
        assertEquals(listOf("شهر Gorgan Center", "۷٬۵۰۰ ریال", "تعداد پارک: 2"), texts(list.rows()[0]))
        assertEquals(listOf("شهر Valiasr", "۷٬۰۰۰ ریال", "تعداد پارک: 1"), texts(list.rows()[1]))
        list.rows()[1].performClick()
        val next = nextActivity()
        assertEquals(AreaParkActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("PLATE_ID", 0))
        // The plate id is passed on together with the clicked area's id; the second row is area 2.
        assertEquals(2, next.getIntExtra("AREA_ID", 0))
    }

    @Test
    fun areaDebtsOfAnotherUsersPlateShowTheServersMessage() {
        // Plate 3 is requested by the signed-in user, and the only expected result is the server's
        // error text shown as a toast.
        start(AreaDebtActivity::class.java, Intent(app, AreaDebtActivity::class.java).putExtra("PLATE_ID", 3))
        waitUntil { ShadowToast.getTextOfLatestToast() == "No such plate" }
    }

    /**
     * Opens the parks of plate 1 in area 1 and waits for the single row the screen loads before
     * any search.
     */
    private fun startParks(): AreaParkActivity {
        val intent = Intent(app, AreaParkActivity::class.java).putExtra("PLATE_ID", 1).putExtra("AREA_ID", 1)
        return start(AreaParkActivity::class.java, intent).also { a ->
            waitUntil { a.findViewById<RecyclerView>(R.id.recyclerViewParks).childCount == 1 } // yesterday's park
        }
    }

    @Test
    fun parksBetweenPickedDatesShowAndOpenTheirDetail() {
        val activity = startParks()
        // Dates are relative to today, so the range stays within the 30-day limit and after the
        // earliest supported date whenever the test runs.
        val today = LocalDate.now()
        // Only the from date is picked; the request below shows that the to date defaults to
        // today.
        pick(activity, activity.findViewById(R.id.editTextFromDate), today.minusDays(3))
        activity.findViewById<View>(R.id.buttonSearch).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewParks)
        waitUntil { list.childCount == 2 }
        // The dates go out as Gregorian year/month/day with slashes, though they were picked in
        // the Persian calendar.
        assertEquals("GET /plates/1/areas/1/parks?fromDate=${today.minusDays(3).toString().replace('-', '/')}" +
                "&toDate=${today.toString().replace('-', '/')}", parkRequests().last())
        assertEquals(listOf("Imam Square, west side", "Imam Square, east side"), list.rows().map { texts(it)[0] })
        // Index 3 of the second row's texts is its fee, 4,500 rials in Persian digits.
        assertEquals("۴٬۵۰۰ ریال", texts(list.rows()[1])[3])
        list.rows()[1].performClick()
        // The detail screen is handed the whole park as a Parcelable rather than an id.
        val park = nextActivity().getParcelableExtra<AreaPark>("PARK_DETAIL")!!
        assertEquals("Imam Square, east side", park.address)
        assertEquals(Location(36.8418, 54.4339), park.location)
    }

    @Test
    fun searchRulesAndEmptyResult() {
        val activity = startParks()
        val from = activity.findViewById<EditText>(R.id.editTextFromDate)
        val to = activity.findViewById<EditText>(R.id.editTextToDate)
        val search = activity.findViewById<View>(R.id.buttonSearch)
        // Requests already sent are counted first, so the refused searches can be shown to send
        // nothing.
        val sent = parkRequests().size
        // Thirty-one days back, with the to date left at today, exceeds the 30-day limit, so a
        // toast refuses the search.
        pick(activity, from, LocalDate.now().minusDays(31))
        search.performClick()
        assertEquals("حداکثر بازه زمانی 30 روز می باشد.", ShadowToast.getTextOfLatestToast())
        // This range spans only 11 days, so its start before the earliest date named in the toast
        // is the only rule that refuses it.
        pick(activity, from, LocalDate.of(2020, 12, 20))
        pick(activity, to, LocalDate.of(2020, 12, 31))
        search.performClick()
        assertEquals("در حال حاضر تاریخ های قبل از 11 دی 1399 پشتیبانی نمی شود.", ShadowToast.getTextOfLatestToast())
        // Lets any work queued by the refused searches run before the request count is compared.
        idle()
        assertEquals(sent, parkRequests().size)
        // A 19-day range from 2021-01-01 passes both rules, so exactly one request goes out.
        pick(activity, from, LocalDate.of(2021, 1, 1))
        pick(activity, to, LocalDate.of(2021, 1, 20))
        search.performClick()
        val noPark = activity.findViewById<View>(R.id.textViewNoPark)
        waitUntil { noPark.visibility == View.VISIBLE }
        assertEquals(sent + 1, parkRequests().size)
        // An empty result hides the list and shows the no-park text in its place.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerViewParks).visibility)
    }

    /**
     * Opens the detail screen directly from a built AreaPark, with or without a location, to reach
     * both map branches.
     */
    private fun detail(location: Location?): AreaParkDetailActivity {
        TileSourceFactory.addTileSource(TmsTileSource(0, 25)) // registered by the splash screen the app starts from
        // The park runs from 10:20 to 12:05 for 4500, which the screen shows as 1 hour 45 minutes
        // and 4,500 rials; 2024-03-20 is shown as 1403/01/01.
        val park = AreaPark(LocalDateTime(2024, 3, 20, 10, 20), LocalDateTime(2024, 3, 20, 12, 5), 4500, "Imam Square, east side", location)
        return start(AreaParkDetailActivity::class.java, Intent(app, AreaParkDetailActivity::class.java).putExtra("PARK_DETAIL", park))
    }

    @Test
    fun parkDetailShowsTheParkAndItsPlaceOnTheMap() {
        val activity = detail(Location(36.8418, 54.4339))
        // Membership is checked across every text in the window, so the layout's order of texts
        // does not matter.
        val shown = texts(activity.window.decorView)
        listOf("Imam Square, east side", "۱۴۰۳/۰۱/۰۱ ۱۰:۲۰", "۱۴۰۳/۰۱/۰۱ ۱۲:۰۵", "۱ ساعت و ۴۵ دقیقه", "۴٬۵۰۰ ریال")
            .forEach { assertTrue("$it in $shown", it in shown) }
        val map = activity.findViewById<MapView>(R.id.mapView)
        // The map is centred on the park's location to within 1e-5 degrees.
        assertEquals(36.8418, map.mapCenter.latitude, 1e-5)
        assertEquals(54.4339, map.mapCenter.longitude, 1e-5)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.imageViewLocation).visibility)
    }

    @Test
    fun parkDetailWithoutLocationShowsTheMapError() {
        val activity = detail(null)
        // Without a location, both the map and its marker image are hidden and the error text is
        // shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mapView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imageViewLocation).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.textViewMapError).visibility)
    }
}
