// Stand-in for Sendbird Chat's Either (not served; its sides R8-named f_2 and g_2): one of two values, the left
// (f_2) or the right (g_2), each held in a.
package com.sendbird.android.internal.utils

abstract class Either<out L, out R>

class f_2<out L>(val a: L) : Either<L, Nothing>()

class g_2<out R>(val a: R) : Either<Nothing, R>()
