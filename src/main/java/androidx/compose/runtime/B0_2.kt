package androidx.compose.runtime

/** State under its scrambled name. */
typealias B0_2<T> = State<T>
