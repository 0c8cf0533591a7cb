/*
 * Broadcasts AppEvent values to every subscriber, and each subscriber collects in its own
 * coroutine inside the scope it passes.
 */
package com.callavel.facture.event

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppEventBus {
    /**
     * There is no replay and no buffer, so events emitted while nobody collects are lost, and emit
     * suspends until the collectors take each event.
     */
    private val _eventFlow = MutableSharedFlow<AppEvent>()

    suspend fun emit(event: AppEvent) = _eventFlow.emit(event)

    fun subscribe(
        scope: CoroutineScope,
        block: suspend (AppEvent) -> Unit
    ): Job = _eventFlow.onEach(block).launchIn(scope)
}
