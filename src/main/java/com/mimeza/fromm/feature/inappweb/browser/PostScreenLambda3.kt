/*
 * No-argument callback with an empty body; invoking it changes nothing.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal object PostScreenLambda3 : () -> Unit {
    override operator fun invoke() {}
}
