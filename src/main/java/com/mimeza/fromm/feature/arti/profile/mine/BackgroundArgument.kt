/*
 * Marks a navigation argument as Boolean by setting the builder's type to NavType.BoolType;
 * MyProfileNavGraph uses it for the "background" argument.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val BackgroundArgument =
    { ext: NavArgumentBuilder ->
        ext.type = NavType.BoolType
    }
