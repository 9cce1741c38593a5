package app.map.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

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
