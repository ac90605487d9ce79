package Ub

/** Function0 under its scrambled name, as the compiled lambdas implement it. */
typealias a_2 = Function0<Any>
