/*
 * Shows the area credit list. onCreate injects the view model factory and attaches an
 * AreaCreditAdapter to the RecyclerView. It then registers error and list observers on the view
 * model, shows a progress dialog and starts findAreaCredits in the view model's coroutine scope,
 * so the result and any error reach the screen through those observers.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.wellevex.handlers.AreaCreditErrorObserver
import app.wellevex.handlers.AreaCreditListObserver
import app.wellevex.handlers.BaseActivity
import app.transaction.AreaCreditAdapter
import app.viewmodel.AreaCreditViewModel
import ir.welsaza.wellevex.people.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class AreaCreditActivity : BaseActivity(R.layout.activity_area_credit) {

    @Inject
    lateinit var viewModelFactory: AreaCreditViewModel.AreaCreditViewModelFactory

    val viewModel: AreaCreditViewModel by viewModels {
        viewModelFactory
    }

    lateinit var adapter: AreaCreditAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the viewModel delegate is first read, since its factory
        // lambda returns viewModelFactory.
        appComponent.injectAreaCredit(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = AreaCreditAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        viewModel.errorMessage.observe(this, AreaCreditErrorObserver(this))
        viewModel.areaCredits.observe(this, AreaCreditListObserver(this))
        showProgressDialog()
        viewModel.viewModelScope.launch { viewModel.findAreaCredits() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar Up button simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else ->
                false
        }
    }

}
