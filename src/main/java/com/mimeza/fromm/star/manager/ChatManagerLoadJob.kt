package com.mimeza.fromm.star.manager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

private suspend fun ChatManager.loadJob(scope: CoroutineScope) {
    // Blocks overlapping loads. The flag is cleared on the first range or on failure, not when
    // collection ends.
    if (loading) return
    loading = true
    var observer: Job? = null
    observeStarStateUseCase()
        // Every new state restarts the range observation; the state value itself is not used.
        .flatMapLatest {
            observeChatRangeUseCase()
        }
        .flowOn(Dispatchers.IO)
        .catch { e ->
            loading = false
            e.printStackTrace()
        }
        .collect { (st, et) ->
            loading = false
            // Each range launches a separate observer in scope, and the earlier observer is
            // cancelled here.
            observer?.cancel()
            observer = scope.launch {
                if (!first) first = true
                internalObserveChat(chatFilter.idList, st.toInt(), et.toInt())
            }
        }
}
