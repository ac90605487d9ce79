/*
 * Returns its integer argument unchanged; for example, -3 returns -3.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal object PostScreenLambda9 : (Int) -> Int {
    override operator fun invoke(value: Int): Int {
        return value
    }
}
