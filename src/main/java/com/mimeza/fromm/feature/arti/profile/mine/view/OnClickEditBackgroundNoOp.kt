/*
 * A single shared () -> Unit object whose invoke does nothing and returns Unit.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

private object OnClickEditBackgroundNoOp : () -> Unit {
    override fun invoke() = Unit
}
