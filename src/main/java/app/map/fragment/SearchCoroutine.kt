/*
 * Searches for places around the current map center and shows the matches in the fragment's result
 * list. search reads the map center and builds a query bounded to a small box around it. It sends
 * the request off the main thread, parses the JSON into SearchResult items, sorts them by
 * importance and hands them to the fragment's adapter. It uses the fragment's views, httpClient,
 * gson, searchResults and adapter, so it must run while the fragment's view exists.
 */
package app.map.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.UiExtensionsKt.toast
import com.google.android.material.card.MaterialCardView
import com.google.gson.reflect.TypeToken
import ir.welsaza.wellevex.people.R
import ir.welsaza.wellevex.people.fragment.MapFragment
import ir.welsaza.wellevex.people.model.SearchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.osmdroid.views.MapView

class SearchCoroutine(private val fragment: MapFragment) {

    /**
     * The subclass captures the generic list type, so Gson can deserialize the response into a
     * List<SearchResult>.
     */
    class SearchResultListType : TypeToken<List<SearchResult>>()

    // Orders results by descending importance.
    class ImportanceComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            // The arguments are swapped, so higher importance sorts first; for example, 0.9 comes
            // before 0.4.
            return compareValues((o2 as SearchResult).importance, (o1 as SearchResult).importance)
        }
    }

    suspend fun search(value: String) {
        val mapView = fragment.requireView().findViewById<MapView>(R.id.mapView)
        val mapCenter = mapView.mapCenter
        val lat = mapCenter.latitude
        val lng = mapCenter.longitude

        // When the system property is set, it replaces the default endpoint.
        val builder = System.getProperty("people.search.url", "https://nominatim.openstreetmap.org/search").toHttpUrl().newBuilder()

        builder.addQueryParameter("q", value)
        builder.addQueryParameter("format", "json")
        // The box spans 0.05 degrees on each side of the center, in the order min longitude, min
        // latitude, max longitude, max latitude; for a center of 35.70, 51.40 it is
        // 51.35,35.65,51.45,35.75. Setting bounded to 1 keeps results inside that box.
        builder.addQueryParameter("viewbox", "${lng - 0.05},${lat - 0.05},${lng + 0.05},${lat + 0.05}")
        builder.addQueryParameter("bounded", "1")

        val url = builder.build()
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.header("User-Agent", "example.app")
        val request = requestBuilder.build()

        // execute() and reading the body block, so they run in the Dispatchers.IO context while
        // search suspends.
        val response = withContext(Dispatchers.IO) {
            fragment.httpClient.newCall(request).execute()
        }

        if (response.isSuccessful) {

            // If the body is missing, a toast is shown and the search ends without changing the
            // list.
            val json = withContext(Dispatchers.IO) { response.body?.string() } ?: run {
                toast(fragment, "عدم ارتباط با سرور. لطفا از برقراری ارتباط با اینترنت مطمئن شوید.")
                return
            }

            val result = fragment.gson.fromJson<List<SearchResult>>(json, SearchResultListType().type)
                .sortedWith(ImportanceComparator())

            fragment.searchResults = result

            val cardViewSearchResult =
                fragment.requireView().findViewById<MaterialCardView>(R.id.cardViewSearchResult)
            cardViewSearchResult.visibility = View.VISIBLE

            val textViewEmpty = fragment.requireView().findViewById<TextView>(R.id.textViewEmpty)
            // The card is shown in both cases; an empty result shows the empty message in place of
            // the list.
            textViewEmpty.visibility = if (result.isNotEmpty()) View.GONE else View.VISIBLE

            val recyclerViewSearchResult =
                fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewSearchResult)
            recyclerViewSearchResult.visibility = if (result.isNotEmpty()) View.VISIBLE else View.GONE

            fragment.adapter.items = result
            fragment.adapter.notifyDataSetChanged()
        } else response.close()
    }
}
