package androidx.compose.runtime

/** The composer's tracing and changed-flag helpers under the merged name the compiled composables call. */
object m_2 {
    @JvmStatic fun I(): Boolean = isTraceInProgress()

    @JvmStatic fun Y(info: String) = traceEventStart(info.hashCode(), -1, -1, info)

    @JvmStatic fun X() = traceEventEnd()

    /** The runtime's updateChangedFlags: each parameter's "same" bit becomes "static", "static" stays. */
    @JvmStatic fun Z(flags: Int): Int {
        val low = flags and 306783378
        val high = flags and 613566756
        return (flags and -920350135) or (low or (high shr 1)) or ((low shl 1) and high)
    }
}

/** Composer under its scrambled name. */
typealias h_2 = Composer
