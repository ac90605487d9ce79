/*
 * Groups a nullable type parameter with two u_2 values, inProjection and outProjection.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.T_2
import kotlin.reflect.jvm.internal.impl.types.u_2

class TypeParameterProjections(
    val typeParameter: T_2?,
    val inProjection: u_2,
    val outProjection: u_2
)
