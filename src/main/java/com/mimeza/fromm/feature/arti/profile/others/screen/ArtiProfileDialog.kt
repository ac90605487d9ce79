package com.mimeza.fromm.feature.arti.profile.others.screen

/** The dialog the artist profile shows; NoDialog means none. */
sealed interface ArtiProfileDialog

object NoDialog : ArtiProfileDialog

object ShowUnknownErrorDialog : ArtiProfileDialog

object ShowOfficialProfileDialog : ArtiProfileDialog
