package com.mimeza.fromm.star.utils

/** The app's build variants. */
object BuildEnv {
    /** In host order: the channel and other hosts are picked by ordinal (dev, qa, stage, prod). */
    enum class BuildFlavor {
        DEV, QA, STAGE, PROD;

        fun label(): String = name.lowercase()
    }
}
