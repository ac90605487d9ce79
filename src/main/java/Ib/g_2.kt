package Ib

/** The merged holder of kotlin.Unit's instance: a is Unit. */
object g_2 {
    @JvmField val a: Unit = Unit
}
