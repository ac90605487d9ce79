package com.mimeza.fromm.star.ui.splash

/**
 * Title and content are shown as given in ServiceCheckDialog.
 */
data class ServiceCheck(
    val title: String,
    val content: String
) : SplashDialog()
