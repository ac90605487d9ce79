/*
 * Checks that a Chain runs its performChaining step and then stops at the first ifSuccess step
 * that returns false. Later steps never run and the chain's state ends as Stopped.
 */
package com.mimeza.fromm.core.architecture.mvi

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ChainTest {
    @Test
    fun ifSuccessStopsTheChainAfterAFalseOrNullStep() = runBlocking {
        val ran = mutableListOf<String>()
        val chain = Chain()
            .performChaining { ran += "clear"; Unit }
            .ifSuccess { ran += "check"; false }
            .ifSuccess { ran += "login"; true }

        assertEquals(listOf("clear", "check"), ran)
        assertEquals(Stopped, chain.state)
        // A step that returns null also stops the chain, so "never" is not added to ran.
        assertEquals(Stopped, Chain().ifSuccess { null }.ifSuccess { ran += "never" }.state)
    }
}
