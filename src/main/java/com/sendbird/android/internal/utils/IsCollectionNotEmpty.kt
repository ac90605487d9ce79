/*
 * Wraps a nullable collection as a predicate that is true only when it has elements.
 */
package com.sendbird.android.internal.utils

private class IsCollectionNotEmpty(private val value: Collection<*>?) : () -> Boolean {
    override fun invoke(): Boolean = !value.isNullOrEmpty()
}
