/*
 * Resolves the flavor labelled "prod" once, when the object is first used, and falls back to
 * BuildFlavor.DEV if no flavor matches.
 */
package app.buildenv

import com.mimeza.fromm.star.utils.BuildEnv.BuildFlavor

object ActiveBuildFlavor {
    val active: BuildFlavor =
        BuildFlavor.values().firstOrNull { it.label() == "prod" } ?: BuildFlavor.DEV
}
