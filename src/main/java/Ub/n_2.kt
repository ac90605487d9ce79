package Ub

/** Function2 under its scrambled name, as the compiled lambdas implement it. */
typealias n_2 = Function2<Any?, Any?, Any>
