/*
 * Passes the throwable carried by an Error event to the logCrash function supplied at
 * construction.
 */
package com.mimeza.fromm.feature.inappweb.browser

class ErrorLogger(
    private val logCrash: (Throwable) -> Unit
) : suspend (Error) -> Unit {
    override suspend fun invoke(event: Error) {
        if (event is Error) {
            logCrash(event.throwable)
        }
    }
}
