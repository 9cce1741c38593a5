/*
 * Click handler that moves the map to the device's last known location. It waits on the fragment's
 * location client inside a coroutine, then animates the map view toward that point.
 */
package app.map.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.fragment.MapFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

class LocateClickListener(private val fragment: MapFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // Tied to the view's lifecycle; destroying the view cancels the wait.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // If there is no last location, the map is left where it is.
            fragment.locationClient.lastLocation.await()?.apply {
                val geoPoint = GeoPoint(this.latitude, longitude)
                val mapView = fragment.requireView().findViewById<MapView>(R.id.mapView)
                mapView.controller.animateTo(geoPoint)
            }
        }
    }
}
