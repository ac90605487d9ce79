package androidx.compose.ui

/** Modifier under its scrambled name. */
typealias o_2 = Modifier
