/*
 * Marks a navigation argument as a String by setting the builder's type to NavType.StringType; it
 * is used for the image "url" argument.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val ImageUrlArgument =
    { ext: NavArgumentBuilder ->
        ext.type = NavType.StringType
    }
