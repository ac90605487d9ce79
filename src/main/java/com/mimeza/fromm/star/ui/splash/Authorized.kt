package com.mimeza.fromm.star.ui.splash

import auth.model.Resource

/**
 * Dialog state carrying a resource; SplashRoute draws no dialog for it.
 */
internal data class Authorized(
    val resource: Resource
) : SplashDialog()
