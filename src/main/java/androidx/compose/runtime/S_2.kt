package androidx.compose.runtime

/** MutableState under its scrambled name. */
typealias S_2<T> = MutableState<T>
