/*
 * Shared singleton click callback that does nothing when it is invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

internal object ProfileHeaderNoOpActionA : () -> Unit {
    override fun invoke() {
    }
}
