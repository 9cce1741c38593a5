/*
 * Tests the map screen with the device location provider replaced by DeviceLocation, a Robolectric
 * shadow of LocationServices whose companion fields hold what the app registered and what the test
 * feeds back. Before each test reset clears those fields; the test then opens MainActivity through
 * openMain and takes the map tab's fragment. From there it drags the map, sets zones on the view
 * model, delivers location fixes or edits the search box, and checks overlays, the map centre and
 * server requests. Several steps idle for fixed times because the zone fetch and the search are
 * sent after a delay.
 */
package ir.welsaza.wellevex.people.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.activity.MainActivity
import ir.welsaza.wellevex.people.fragment.MapFragment
import ir.welsaza.wellevex.people.model.Zone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.FolderOverlay
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/** The device's fused location provider: remembers the callback the app registers and hands it the fixes the test gives. */
@Implements(LocationServices::class)
class DeviceLocation {
    /**
     * Shared between the shadow and the tests; reset clears all four fields before each test.
     */
    companion object {
        /**
         * Set by the latest requestLocationUpdates; callback goes back to null when that same
         * callback is removed.
         */
        var request: LocationRequest? = null
        var callback: LocationCallback? = null
        /**
         * getLastLocation returns pendingLast's task when one is set, so it completes only when
         * the test sets a result; otherwise it returns an already finished task holding last.
         */
        var last: Location? = null
        var pendingLast: TaskCompletionSource<Location?>? = null

        /**
         * Proxy.newProxyInstance builds the client as an interface proxy and routes each call
         * through the when below; hashCode and equals use identity, so the proxy can be compared
         * and used as a key.
         */
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(@Suppress("UNUSED_PARAMETER") context: Context): FusedLocationProviderClient =
            Proxy.newProxyInstance(FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { proxy, method, args ->
                when (method.name) {
                    "requestLocationUpdates" -> { request = args[0] as LocationRequest; callback = args[1] as LocationCallback; Tasks.forResult(null) }
                    "removeLocationUpdates" -> { if (callback === args[0]) callback = null; Tasks.forResult(null) }
                    "getLastLocation" -> pendingLast?.task ?: Tasks.forResult(last)
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args[0]
                    else -> "device"
                }
            } as FusedLocationProviderClient

        /**
         * Records the fix as last and delivers it to the registered callback; it throws if no
         * callback is registered, for example after a denial or after leaving the map.
         */
        fun fix(latitude: Double, longitude: Double) {
            last = Location("fused").apply { this.latitude = latitude; this.longitude = longitude }
            callback!!.onLocationResult(LocationResult.create(listOf(last)))
        }
    }
}

/** MapFragment: zones near the map's centre, the user's location and the place search. */
@Config(shadows = [DeviceLocation::class])
class MapTest : AppTest() {
    private lateinit var activity: MainActivity
    private lateinit var map: MapFragment
    /**
     * A getter, so each read finds the MapView in the fragment's current view.
     */
    private val mapView get() = map.requireView().findViewById<MapView>(R.id.mapView)!!
    private fun <T : View> view(id: Int): T = map.requireView().findViewById(id)!!
    private fun color(id: Int) = ContextCompat.getColor(app, id)
    /**
     * Each zone is expected to be a FolderOverlay holding exactly one Polygon, and single() fails
     * otherwise; the result lists outline colours in overlay order.
     */
    private val zoneColors get() = mapView.overlays.filterIsInstance<FolderOverlay>().map { (it.items.single() as Polygon).outlinePaint.color }
    private val zoneRequests get() = server.requests().filter { it.contains("zones/parkProbability") }

    /**
     * The shadow's state is kept in companion fields, so each test starts with all four cleared.
     */
    @Before
    fun reset() { DeviceLocation.request = null; DeviceLocation.callback = null; DeviceLocation.last = null; DeviceLocation.pendingLast = null }

    /**
     * With grant, permissions are held before the activity starts, so the map does not ask;
     * without it the request stays unanswered unless a test answers it.
     */
    private fun openMap(grant: Boolean = false) {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // a phone's touch screen
        activity = openMain()
        // The map is the first tab, so it is the nav host's primary fragment right after opening.
        map = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.primaryNavigationFragment as MapFragment
        idle()
    }

    /** A finger drags the map by (dx, dy) pixels. */
    private fun drag(dx: Float, dy: Float) {
        // Starts at the MapView's centre and moves in five equal steps 20 ms apart, ending at
        // (x+dx, y+dy) at 120 ms; for dx = -40, x moves by -8 per step.
        val t = SystemClock.uptimeMillis(); val x = mapView.width / 2f; val y = mapView.height / 2f
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..5) mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
    }

    /**
     * Allows 1e-4 degrees of difference on each axis.
     */
    private fun assertCentre(latitude: Double, longitude: Double) {
        assertEquals(latitude, mapView.mapCenter.latitude, 1e-4)
        assertEquals(longitude, mapView.mapCenter.longitude, 1e-4)
    }

    @Test
    fun movingTheMapDrawsTheNearZonesByProbability() {
        openMap()
        drag(-40f, 30f)
        // No fetch 500 ms after the drag but one by 1100 ms, so the fetch is sent after the map
        // has been still for more than 500 ms.
        idle(500)
        assertTrue(zoneRequests.isEmpty())
        idle(600)
        waitUntil { zoneColors.size == 3 }
        val centre = mapView.mapCenter
        // Splits the query string into name-to-number pairs; the latitude and longitude sent must
        // equal the map centre to within 1e-9.
        val query = zoneRequests.single().substringAfter("?").split("&").associate { it.substringBefore("=") to it.substringAfter("=").toDouble() }
        assertEquals(centre.latitude, query["latitude"]!!, 1e-9)
        assertEquals(centre.longitude, query["longitude"]!!, 1e-9)
        // Imam Square is 5% free, Valiasr North 50%, Bazaar East 80%; Ring Road is too far.
        assertEquals(listOf(color(R.color.red_500), color(R.color.green_500), color(R.color.green_500)), zoneColors)

        // A second drag brings a second fetch, and the overlays are replaced rather than added to,
        // so three zones remain.
        drag(30f, -20f)
        idle(1100)
        waitUntil { zoneRequests.size == 2 }
        idle(100)
        assertEquals(3, zoneColors.size)
    }

    @Test
    fun zoneColourBandsAndFailedFetch() {
        openMap()
        // A small closed ring in GeoJSON order (longitude, latitude), used for every zone.
        val square = """{"type":"Polygon","coordinates":[[[54.43,36.84],[54.431,36.84],[54.431,36.841],[54.43,36.84]]]}"""
        // Each probability is paired with its expected colour, on both sides of each band edge:
        // 0.1 is red and 0.11 orange, 0.2 orange and 0.21 yellow, 0.3 yellow and 0.31 green.
        val bands = listOf(0f to R.color.red_500, 0.1f to R.color.red_500, 0.11f to R.color.orange_500, 0.2f to R.color.orange_500,
            0.21f to R.color.yellow_500, 0.3f to R.color.yellow_500, 0.31f to R.color.green_500, 1f to R.color.green_500)
        // Setting the LiveData directly skips the server; each Zone is built from its list index,
        // its probability and the ring.
        map.viewModel.zones.value = bands.mapIndexed { i, (p, _) -> Zone(i, p, square) }
        assertEquals(bands.map { color(it.second) }, zoneColors)
        // An empty list removes every zone overlay.
        map.viewModel.zones.value = emptyList()
        assertTrue(zoneColors.isEmpty())

        // With the server stopped, the next drag's fetch fails and the app shows its connection
        // toast.
        server.stop()
        drag(-40f, 30f)
        idle(1100)
        waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("عدم ارتباط با سرور. لطفا از برقراری ارتباط با اینترنت مطمئن شوید.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun myLocationShowsTheUserAndTheButtonCentresOnIt() {
        openMap(grant = true)
        val fab = view<View>(R.id.fab)
        assertEquals(View.VISIBLE, fab.visibility)
        // The app asks for high-accuracy updates every 60 seconds.
        assertEquals(LocationRequest.PRIORITY_HIGH_ACCURACY, DeviceLocation.request!!.priority)
        assertEquals(60_000L, DeviceLocation.request!!.interval)

        // The first fix places a single marker and centres the map on it.
        DeviceLocation.fix(36.8436, 54.4359)
        idle(1500)
        val marker = mapView.overlays.filterIsInstance<Marker>().single()
        assertEquals(GeoPoint(36.8436, 54.4359), marker.position)
        assertCentre(36.8436, 54.4359)

        // Dragging moves the centre away from the fix; the FAB then brings it back.
        drag(-200f, 150f)
        idle(1500)
        assertFalse(Math.abs(mapView.mapCenter.latitude - 36.8436) < 1e-4)
        fab.performClick()
        idle(1500)
        assertCentre(36.8436, 54.4359)

        // A later fix moves the marker; the map stays where it is and the marker is not added twice.
        val centre = mapView.mapCenter
        DeviceLocation.fix(36.8418, 54.433)
        idle(1500)
        assertEquals(GeoPoint(36.8418, 54.433), mapView.overlays.filterIsInstance<Marker>().single().position)
        assertCentre(centre.latitude, centre.longitude)
    }

    @Test
    fun leavingTheMapStopsLocationUpdatesAndAWaitingLocate() {
        openMap(grant = true)
        // With a pending task, the location request the FAB makes stays open while the user leaves
        // the tab.
        DeviceLocation.pendingLast = TaskCompletionSource()
        view<View>(R.id.fab).performClick()
        // Throwables captured from here must stay empty after the late location arrives, so
        // completing the task after the fragment is gone must not crash.
        val crashes = recordCrashes()
        activity.findViewById<View>(R.id.platesFragment).performClick()
        idle()
        // Leaving the tab removed the callback the app had registered.
        assertNull(DeviceLocation.callback)
        DeviceLocation.pendingLast!!.setResult(Location("fused").apply { latitude = 36.8436; longitude = 54.4359 })
        idle()
        assertEquals(emptyList<Throwable>(), crashes)
        activity.findViewById<View>(R.id.mapFragment).performClick()
        idle()
        // Returning to the map registers location updates again.
        assertNotNull(DeviceLocation.callback)
    }

    @Test
    fun deniedLocationHidesTheButton() {
        openMap()
        val asked = shadowOf(activity).lastRequestedPermission
        // Both results are denials.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(View.GONE, view<View>(R.id.fab).visibility)
        // After the denial no location updates were requested.
        assertNull(DeviceLocation.request)
    }

    @Test
    fun searchingPlacesAndPickingOneCentresTheMap() {
        openMap()
        val search = view<EditText>(R.id.editTextSearch)
        search.requestFocus()
        // The clear button shows as soon as text is typed, before any search is sent.
        search.setText("Gorgan")
        assertEquals(View.VISIBLE, view<View>(R.id.imageViewClear).visibility)
        // The search is sent after a pause, and the card appears once results arrive.
        idle(1000)
        waitUntil { view<View>(R.id.cardViewSearchResult).visibility == View.VISIBLE }
        val list = view<RecyclerView>(R.id.recyclerViewSearchResult)
        idle()
        // Naharkhoran is outside the box around the map's centre; the rest come by importance.
        assertEquals(listOf("Imam Square, Gorgan, Golestan, Iran", "Gorgan Bazaar, Gorgan, Golestan, Iran",
            "Valiasr Street, Gorgan, Golestan, Iran", "Gorgan Railway Station, Gorgan, Golestan, Iran"), texts(list))
        assertTrue(server.requests().single { it.contains("/search") }.contains("q=Gorgan&format=json&viewbox="))

        // Position 2 is the third entry; picking it hides the card, takes focus from the box and
        // centres the map on that place.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle(1500)
        assertEquals(View.GONE, view<View>(R.id.cardViewSearchResult).visibility)
        assertFalse(search.hasFocus())
        assertCentre(36.8392, 54.4288)

        // Clearing empties the box and hides the button again.
        view<View>(R.id.imageViewClear).performClick()
        assertEquals("", search.text.toString())
        assertEquals(View.GONE, view<View>(R.id.imageViewClear).visibility)
    }

    @Test
    fun searchSkipsBlankTextAndShowsWhenNothingIsFound() {
        openMap()
        val search = view<EditText>(R.id.editTextSearch)
        // Text made only of spaces sends no search, even after the delay.
        search.setText("   ")
        idle(1100)
        assertTrue(server.requests().none { it.contains("/search") })
        // A query with no results shows the empty text and hides the list.
        search.setText("Tehran")
        idle(1100)
        waitUntil { view<View>(R.id.cardViewSearchResult).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, view<View>(R.id.textViewEmpty).visibility)
        assertEquals(View.GONE, view<View>(R.id.recyclerViewSearchResult).visibility)
    }
}
