/*
 * Shows the details of one park record handed over in the launching intent. onCreate reads the
 * record, sets up an osmdroid map with fixed zoom limits and a default center, and fills text
 * views with the address, start and end times, stay length and cost. It then shows either the map
 * centered on the record's location or an error text. Pressing the action bar's up arrow closes
 * the activity.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.wellevex.handlers.BaseActivity
import app.format.DateTimeFormats
import app.format.PriceFormatter
import app.ui.util.ConsumingTouchListener
import app.util.LocaleConstants
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.AreaPark
import java.util.ArrayList
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import com.ibm.icu.text.MeasureFormat
import com.ibm.icu.util.Measure
import com.ibm.icu.util.MeasureUnit
import org.joda.time.Period

/**
 * Area park detail activity
 */
class AreaParkDetailActivity : BaseActivity(R.layout.activity_area_park_detail)
{
	/**
	 * On create
	 * @param savedInstanceState Saved instance state
	 */
	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		
		// The !! throws if the extra is missing, so whatever launches this screen must always put
		// an AreaPark under this key.
		val park = intent.getParcelableExtra<AreaPark>("PARK_DETAIL")!!
		
		val mapView = findViewById<MapView>(R.id.mapView)
		mapView.setTileSource(TileSourceFactory.getTileSource("Example_TMS"))
		mapView.setMultiTouchControls(true)
		mapView.setMinZoomLevel(10.0)
		mapView.setMaxZoomLevel(22.0)
		mapView.controller.setZoom(18.5)
		// This default center is used only until the park's own location replaces it further down.
		// When the record has no location, the map is hidden anyway.
		mapView.controller.setCenter(GeoPoint(36.84176, 54.432828))
		mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
		mapView.setOnTouchListener(ConsumingTouchListener.instance)
		
		val periodFormatter = MeasureFormat.getInstance(LocaleConstants.persianULocale, MeasureFormat.FormatWidth.WIDE)
		// For example, a stay from 10:00 to 11:05 gives hours 1 and minutes 5. A stay of 40
		// minutes gives hours 0.
		val period = Period(park.startTime, park.endTime)
		val list = ArrayList<Measure>()
		// The hours are left out when they are zero, so a 40-minute stay shows only minutes. The
		// minutes are always listed, so a 2-hour stay shows "2 hours, 0 minutes" in the Persian
		// wide format.
		if (period.hours != 0)
			list += Measure(period.hours, MeasureUnit.HOUR)
		list += Measure(period.minutes, MeasureUnit.MINUTE)
		
		findViewById<TextView>(R.id.textViewParkmanName).setText("نامشخص")
		findViewById<TextView>(R.id.textViewAddress).setText(park.address)
		findViewById<TextView>(R.id.textViewStartTime).setText(DateTimeFormats.dateTimeMinuteFormat.format(park.startTime.toDate()))
		findViewById<TextView>(R.id.textViewEndTime).setText(DateTimeFormats.dateTimeMinuteFormat.format(park.endTime.toDate()))
		findViewById<TextView>(R.id.textViewParkTime).setText(periodFormatter.formatMeasures(*list.toTypedArray()))
		findViewById<TextView>(R.id.textViewTotalCost).setText(PriceFormatter.formatPrice(park.parkCost))
		// The discount is always shown as zero, which is why the final cost repeats the total
		// cost.
		findViewById<TextView>(R.id.textViewDiscount).setText(PriceFormatter.formatPrice(0))
		findViewById<TextView>(R.id.textViewFinalCost).setText(PriceFormatter.formatPrice(park.parkCost))
		
		// The map and the pin image appear only when a location exists, and the error text appears
		// only when it does not. Exactly one of the two is visible.
		findViewById<MapView>(R.id.mapView).visibility = if (park.location != null) View.VISIBLE else View.GONE
		findViewById<ImageView>(R.id.imageViewLocation).visibility = if (park.location != null) View.VISIBLE else View.GONE
		findViewById<TextView>(R.id.textViewMapError).visibility = if (park.location == null) View.VISIBLE else View.GONE
		if (park.location != null)
		{
			val location = GeoPoint(park.location.latitude, park.location.longitude)
			findViewById<MapView>(R.id.mapView).controller.setCenter(location)
		}
	}
	
	/**
	 * On options item selected
	 * @see MenuItem.getItemId
	 * @see android.R.id.home
	 */
	override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId)
	{
		// This item comes from the up arrow enabled in onCreate. Returning true marks it handled,
		// and any other item falls through with false.
		android.R.id.home ->
		{
			finish()
			true
		}
		
		else              -> false
	}
}
