package com.mimeza.fromm.star.ui.splash

import auth.model.Resource

/**
 * The signed-in session's resource cookies, run by the activity; SplashRoute draws no dialog for
 * it.
 */
internal data class Authorized(
    val resource: Resource
) : SplashDialog(), SplashEffect.Execute
