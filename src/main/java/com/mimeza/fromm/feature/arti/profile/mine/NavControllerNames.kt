package com.mimeza.fromm.feature.arti.profile.mine

import android.content.Context
import androidx.navigation.NavController

// NavController's members under the scrambled names this package's handlers call.
internal val NavController.a: Context get() = context

internal fun NavController.o(): Boolean = navigateUp()

internal fun NavController.p(): Boolean = popBackStack()
