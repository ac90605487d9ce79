/*
 * Second shared singleton click callback that likewise does nothing when invoked.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

internal object ProfileHeaderNoOpActionB : () -> Unit {
    override fun invoke() {
    }
}
