/*
 * Provides one shared callback object whose invoke does nothing, usable as a default handler.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

internal object ConnectionErrorNoOp: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
