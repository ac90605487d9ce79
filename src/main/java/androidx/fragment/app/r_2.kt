package androidx.fragment.app

/** DialogFragment under its scrambled name. */
typealias r_2 = DialogFragment
