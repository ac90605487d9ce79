/*
 * Shared singleton click callback that does nothing when invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

internal object ProfileInfoNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
