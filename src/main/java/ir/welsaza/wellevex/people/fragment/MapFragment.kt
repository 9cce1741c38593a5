/*
 * Shows an osmdroid map with zoom limits and a starting centre, a person marker for the user's
 * position, and a search box whose edits are debounced and passed to a search helper. Dependencies
 * are injected in onCreate, where the permission launcher is also registered. onViewCreated builds
 * the map, wires helper listeners and observers that each receive this fragment, and then requests
 * location permissions. A full grant shows the locate button and starts minute-interval
 * high-accuracy updates into locationCallback, and onDestroyView stops them.
 */
package ir.welsaza.wellevex.people.fragment

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.map.fragment.BaseFragment
import app.map.fragment.ClearSearchClickListener
import app.map.fragment.LocateClickListener
import app.map.fragment.LogListObserver
import app.map.fragment.MapEventListener
import app.map.fragment.MapMessageObserver
import app.map.fragment.MapTouchListener
import app.map.fragment.SearchCoroutine
import app.map.fragment.SearchFocusListener
import app.map.fragment.SearchResultSelectedHandler
import app.map.fragment.SearchTextWatcher
import app.map.fragment.UserLocationCallback
import app.map.fragment.ZoneOverlayObserver
import app.transaction.SearchResultAdapter
import app.map.fragment.flow
import app.viewmodel.ZoneViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.model.SearchResult
import javax.inject.Inject
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import okhttp3.OkHttpClient
import org.osmdroid.views.overlay.Marker

class MapFragment : BaseFragment(R.layout.fragment_map) {
    @Inject
    lateinit var viewModelFactory: ZoneViewModel.Factory

    /**
     * The factory is read only on first access, which has to come after injection in onCreate;
     * onViewCreated is the first place that uses it.
     */
    val viewModel: ZoneViewModel by viewModels { viewModelFactory }

    private lateinit var requestPermission: ActivityResultLauncher<Array<String>>

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var locationClient: FusedLocationProviderClient

    @Inject
    lateinit var httpClient: OkHttpClient
    @JvmField var awaitingFirstFix = true

    lateinit var adapter: SearchResultAdapter
    @JvmField var searchResults: List<SearchResult>? = null
    @JvmField var locationMarker: Marker? = null
    /**
     * One callback instance is kept so the object given to requestLocationUpdates is the same one
     * later passed to removeLocationUpdates.
     */
    private val locationCallback = UserLocationCallback(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before viewModel or locationClient is touched, because reading a
        // lateinit field before it is set throws.
        appComponent.injectMap(this)

        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started; the launch itself happens in onViewCreated.
        requestPermission =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                val granted = result.values.all { it }
                if (granted) {
                    requireView().findViewById<FloatingActionButton>(R.id.fab).show()
                    // Asks for high-accuracy fixes every 1000 × 60 = 60000 ms, delivered on the
                    // main thread.
                    locationClient.requestLocationUpdates(LocationRequest()
                        .apply {
                            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                            interval = 1000L * 60L
                        },
                        locationCallback,
                        Looper.getMainLooper()
                    )
                } else {
                    requireView().findViewById<FloatingActionButton>(R.id.fab).hide()
                }
            }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MapView>(R.id.mapView).run {
            setTileSource(TileSourceFactory.getTileSource("Example_TMS"))
            setMultiTouchControls(true)
            // Zoom is clamped to the range 10–22 and starts at 18.5; pinch zoom stays available
            // through multi-touch while the built-in buttons are hidden.
            setMinZoomLevel(10.0)
            setMaxZoomLevel(22.0)
            controller.setZoom(18.5)
            controller.setCenter(
                GeoPoint(
                    36.84176,
                    54.432828
                )
            )
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        }

        // Anchor (0.5, 1) puts the bottom centre of the pin icon on the position, and the null
        // info window means no popup appears on tap.
        locationMarker = Marker(view.findViewById(R.id.mapView)).apply {
            setIcon(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_person_pin_circle_blue_500_36dp
                )
            )
            infoWindow = null
            setAnchor(0.5f, 1f)
        }

        // Scroll and zoom events reach MapEventListener only once 1000 ms pass with no further
        // event, so a long drag produces one callback rather than many.
        view.findViewById<MapView>(R.id.mapView).addMapListener(DelayedMapListener(MapEventListener(this), 1000L))

        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener(
            LocateClickListener(this)
        )

        adapter = SearchResultAdapter(SearchResultSelectedHandler(this))
        view.findViewById<RecyclerView>(R.id.recyclerViewSearchResult).setAdapter(adapter)

        view.findViewById<ImageView>(R.id.imageViewClear)
            .setOnClickListener(ClearSearchClickListener(this))
        view.findViewById<EditText>(R.id.editTextSearch)
            .addTextChangedListener(SearchTextWatcher(this))

        // Waits for 1000 ms without edits, drops null or empty text, and starts one search for
        // each remaining value; it collects in the view lifecycle scope, so it stops when the view
        // is destroyed.
        view.findViewById<EditText>(R.id.editTextSearch).flow()
            .debounce(1000L)
            .filter { it.isNullOrEmpty().not() }
            .onEach {
                SearchCoroutine(this@MapFragment).search(it.toString())
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        view.findViewById<EditText>(R.id.editTextSearch)
            .onFocusChangeListener = SearchFocusListener(this)

        view.findViewById<MapView>(R.id.mapView).setOnTouchListener(MapTouchListener(this))

        viewModel.errorMessage.observe(viewLifecycleOwner, MapMessageObserver(this))
        viewModel.zones.observe(viewLifecycleOwner, ZoneOverlayObserver(this))
        viewModel.streets.observe(viewLifecycleOwner, LogListObserver.instance)


        // Runs on every view creation; the callback registered in onCreate then sets the button
        // state and starts updates.
        requestPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    // Updates start again when the view is recreated and the permission result comes back.
    override fun onDestroyView() {
        locationClient.removeLocationUpdates(locationCallback)
        super.onDestroyView()
    }

}
