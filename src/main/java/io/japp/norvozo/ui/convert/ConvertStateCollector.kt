package io.japp.norvozo.ui.convert

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state, so this single object can serve every collection of the events flow.
 */
internal object ConvertStateCollector : FlowCollector<ConvertViewModel.ConvertEvent> {
    // Events are collected without further handling
    override suspend fun emit(value: ConvertViewModel.ConvertEvent) {
    }
}
