/*
 * Wraps a nullable string as a predicate that is true only when it is non-null and non-empty.
 */
package com.sendbird.android.internal.utils

private class IsStringNotEmpty(
    private val value: String?
) : () -> Boolean {
    override fun invoke(): Boolean = !value.isNullOrEmpty()
}
