/*
 * A zero-argument function object that ignores nothing and simply returns g_2.a.
 */
package com.mimeza.fromm.common.compose.components.dialog

import Ib.g_2
import Ub.a_2
import kotlin.jvm.internal.Lambda

internal object DefaultDialogNoOp3 : Lambda<Any>(0), a_2 {

    override operator fun invoke(): Any = g_2.a
}
