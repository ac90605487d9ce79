/*
 * A single shared () -> Unit object whose invoke does nothing and returns Unit.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

private object HeaderOnClickBackNoOp : () -> Unit {
    override fun invoke() = Unit
}
