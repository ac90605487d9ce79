/*
 * Text-change callback that takes content and two indices and ignores all of them.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal object PostScreenLambda4 : (String, Int, Int) -> Unit {
    override operator fun invoke(content: String, start: Int, end: Int) {}
}
