package app.map.fragment

import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow

// Passes on only the non-blank strings of the upstream flow.
class FilteredFlow(private val upstream: Flow<String>) : Flow<String> {

    class FilteredFlowCollector(private val collector: FlowCollector<String>) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Empty and whitespace-only strings, such as "  ", are dropped; the rest pass through
            // in order.
            if (!value.isBlank()) {
                collector.emit(value)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FilteredFlowCollector(collector))
    }
}

// The field's text after each change, as a flow of its non-blank strings.
fun EditText.flow(): Flow<String> = FilteredFlow(callbackFlow {
    val watcher = doAfterTextChanged { trySend(it.toString()) }
    awaitClose { removeTextChangedListener(watcher) }
})
