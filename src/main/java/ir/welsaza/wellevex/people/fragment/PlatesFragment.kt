/*
 * Lists the plates of the user stored under USER_ID in preferences. Injection happens in onCreate.
 * onViewCreated attaches an adapter with a click handler, observes the view model's error and
 * plate data, and then asks it to find that user's plates.
 */
package ir.welsaza.wellevex.people.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.wellevex.handlers.getIntPreference
import app.map.fragment.BaseFragment
import app.map.fragment.PlateClickHandler
import app.map.fragment.PlateListObserver
import app.map.fragment.PlatesMessageObserver
import app.transaction.PlateInfoAdapter
import app.viewmodel.PlatesViewModel
import ir.welsaza.wellevex.people.R
import javax.inject.Inject

class PlatesFragment : BaseFragment(R.layout.fragment_plates) {
    @Inject
    lateinit var viewModelFactory: PlatesViewModel.Factory

    private val viewModel: PlatesViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var preferences: SharedPreferences

    /**
     * Lazy so preferences is read only after injection, at its first use in onViewCreated; the !!
     * throws if the stored value comes back null.
     */
    private val userId by lazy { preferences.getIntPreference("USER_ID")!! }

    lateinit var plateAdapter: PlateInfoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.injectPlates(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        plateAdapter = PlateInfoAdapter(PlateClickHandler(this))
        view.findViewById<RecyclerView>(R.id.recyclerViewPlates).setAdapter(plateAdapter)

        viewModel.errorMessage.observe(viewLifecycleOwner, PlatesMessageObserver(this))
        viewModel.plates.observe(viewLifecycleOwner, PlateListObserver(this))
        // Runs on every view creation, after both observers are attached.
        viewModel.findPlates(userId)
    }
}
