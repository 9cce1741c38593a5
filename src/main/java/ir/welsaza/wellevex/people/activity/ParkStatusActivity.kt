/*
 * Shows one park record passed in the intent: plate, street, start time and, once the park is
 * finished, its end time and a spelled-out duration. Everything is read once in onCreate from the
 * ParkStatusModel extra. The map appears only when the record has a location, and it is locked in
 * place. Dates and durations use the Persian locale from LocaleConstants.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.wellevex.handlers.BaseActivity
import app.wellevex.handlers.colorOf
import app.wellevex.handlers.drawableOf
import app.util.LocaleConstants
import com.ibm.icu.text.MeasureFormat
import com.ibm.icu.text.SimpleDateFormat
import com.ibm.icu.util.Measure
import com.ibm.icu.util.MeasureUnit
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.ParkStatusModel
import java.util.Date
import kotlinx.android.synthetic.main.activity_park_status.*
import androidx.core.graphics.drawable.DrawableCompat
import org.joda.time.Period
import app.util.TmsTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController

class ParkStatusActivity : BaseActivity(R.layout.activity_park_status) {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		appComponent.injectParkStatus(this)

		supportActionBar?.run {
			val icon = drawableOf(this@ParkStatusActivity, R.drawable.ic_close_black_24dp)!!
			DrawableCompat.setTint(icon, colorOf(this@ParkStatusActivity, R.color.white))

			setHomeAsUpIndicator(icon)
			setDisplayHomeAsUpEnabled(true)
		}
		val formatter = SimpleDateFormat("yyyy/MM/dd HH:mm", LocaleConstants.persianULocale)
		// The PARK_STATUS extra is required; the activity throws at once if it is missing.
		val status = intent.getParcelableExtra<ParkStatusModel>("PARK_STATUS")!!

		title = when (status.isFinished) {
			true -> "پایان پارک"
			false -> "شروع پارک"
		}

		// Without a location the map stays hidden and is never configured.
		mapView.visibility = if (status.location != null) View.VISIBLE else View.GONE

		if (status.location != null) {
			mapView.setTileSource(TmsTileSource(0, 25))
			mapView.setMultiTouchControls(true)
			mapView.setMinZoomLevel(10.0)
			mapView.setMaxZoomLevel(22.0)

			mapView.controller.setZoom(18.5)
			mapView.controller.setCenter(GeoPoint(36.84176, 54.432828))
			mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
			// Consume all touches so the map cannot be moved
			mapView.setOnTouchListener { _, _ -> true }

			// This second setCenter moves the view onto the park's own position, replacing the
			// centre set a few lines above.
			mapView.controller.setCenter(GeoPoint(status.location.latitude, status.location.longitude))
		}

		plateView.setPlate(status.plate)

		textViewStreet.text = status.streetName
		textViewStreetLabel.text = status.streetTypeName
		textViewStartDateTime.text = formatter.format(Date(status.startDateTime.millis))

		// All four end-time and duration views follow isFinished, so a park still in progress
		// shows only its start time.
		textViewEndDateTimeLabel.visibility = if (status.isFinished) View.VISIBLE else View.GONE
		textViewEndDateTime.visibility = if (status.isFinished) View.VISIBLE else View.GONE

		textViewDurationLabel.visibility = if (status.isFinished) View.VISIBLE else View.GONE
		textViewDuration.visibility = if (status.isFinished) View.VISIBLE else View.GONE

		if (status.isFinished) {
			textViewEndDateTime.text = formatter.format(Date(status.endDateTime.millis))

			val durationFormatter = MeasureFormat.getInstance(LocaleConstants.persianULocale, MeasureFormat.FormatWidth.WIDE)
			val period = Period(status.startDateTime, status.endDateTime)

			val measures = ArrayList<Measure>()
			// Days come from the whole duration, while hours and minutes are the period's own
			// fields. For example, 10:00 to 11:05 two days later gives 2 days, 1 hour, 5 minutes.
			// Zero days or zero hours are left out, minutes are always added, and seconds are
			// dropped.
			val days = period.toStandardDuration().standardDays
			if (days != 0L)
				measures.add(Measure(days, MeasureUnit.DAY))
			if (period.hours != 0)
				measures.add(Measure(period.hours, MeasureUnit.HOUR))
			measures.add(Measure(period.minutes, MeasureUnit.MINUTE))

			textViewDuration.text = durationFormatter.formatMeasures(*measures.toTypedArray())
		}
	}

    /**
     * For the home button, finish closes the screen and true marks the item as handled; other
     * items return false.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
		android.R.id.home -> finish().run { true }

		else -> false
	}
}
