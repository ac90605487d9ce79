package com.mimeza.fromm.core.architecture.mvi

class Chain {
    /**
     * Idle only before the first step, so the first predicate receives Idle.
     */
    var state: MviBaseModel = Idle

    suspend fun performChaining(block: suspend () -> Any?): Chain {
        return performChaining(block) { true }
    }

    /**
     * Execute next step of chain
     *
     * @param[block] suspend function which will be executed in next step in chain
     * @param[predicate] lambda, which defines if chain step will be executed or not,
     * based on the state calculated by the previous step
     * @return this chain that can be used for further chaining.
     * If the chain is already stopped, nothing is executed.
     * If predicate returned false, the chain goes to [Stopped] state
     */
    suspend fun performChaining(
        block: suspend () -> Any?,
        predicate: (MviBaseModel) -> Boolean,
    ): Chain {
        // Stopped is final: later steps run neither their predicate nor their block.
        state = when (val old = state) {
            is Stopped -> return this
            else -> if (predicate(old)) Process(block()) else Stopped
        }
        return this
    }

    /**
     * Execute next step in chain if previous step returned success
     *
     * @param[block] suspend function which will be executed in next step in chain
     */
    suspend fun ifSuccess(block: suspend () -> Any?): Chain = performChaining(block) {
        // A Boolean result decides directly, null stops the chain, and any other result, Unit
        // included, lets the next step run.
        when (it) {
            is Idle -> true
            is Stopped -> false
            is Process -> when (val data = it.data) {
                is Boolean -> data
                null -> false
                else -> true
            }
            else -> false
        }
    }
}
