/*
 * Wraps a nullable map as a predicate that is true only when it has entries.
 */
package com.sendbird.android.internal.utils

private class IsMapNotEmpty(private val value: Map<*, *>?) : () -> Boolean {
    override fun invoke(): Boolean = !value.isNullOrEmpty()
}
