package androidx.navigation

/** NavHostController under its scrambled name. */
typealias F_2 = NavHostController
