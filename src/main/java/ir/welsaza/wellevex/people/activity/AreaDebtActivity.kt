/*
 * Lists the debts of one plate, whose id comes from the PLATE_ID intent extra. onCreate wires an
 * AreaDebtAdapter with a selection handler and observes the view model's error and debt data. It
 * then shows a progress dialog and loads the debts for that plate in the view model's scope. The
 * Up button finishes the activity.
 */
package ir.welsaza.wellevex.people.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.wellevex.handlers.AreaDebtErrorObserver
import app.wellevex.handlers.AreaDebtListObserver
import app.wellevex.handlers.AreaDebtSelectHandler
import app.wellevex.handlers.BaseActivity
import app.transaction.AreaDebtAdapter
import app.viewmodel.PlateDebtViewModel
import ir.welsaza.wellevex.people.R
import kotlinx.coroutines.launch
import javax.inject.Inject

class AreaDebtActivity : BaseActivity(R.layout.activity_area_debt) {

    @Inject
    lateinit var viewModelFactory: PlateDebtViewModel.PlateDebtViewModelFactory

    /**
     * Read lazily from the intent on first use; 0 is used when the extra is missing, and that
     * value is still passed to findAreaDebts.
     */
    val plateId: Int by lazy {
        intent.getIntExtra("PLATE_ID", 0)
    }

    val viewModel: PlateDebtViewModel by viewModels {
        viewModelFactory
    }

    lateinit var adapter: AreaDebtAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.injectAreaDebt(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adapter = AreaDebtAdapter(AreaDebtSelectHandler(this))
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip re-measuring itself.
        findViewById<RecyclerView>(R.id.recyclerViewDebts).setHasFixedSize(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewDebts)
        recyclerView.adapter = adapter
        viewModel.errorMessage.observe(this, AreaDebtErrorObserver(this))
        viewModel.areaDebts.observe(this, AreaDebtListObserver(this))
        showProgressDialog()
        viewModel.viewModelScope.launch { viewModel.findAreaDebts(plateId) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else ->
                false
        }
    }

}
