package com.mimeza.fromm.feature.live.screen.access

/** The access screen's inputs besides OnLaunch and EnterRoom: permission denial and the dialog's buttons. */
internal data object PermissionDenied : AccessIntent
internal data object ConfirmDialog : AccessIntent
internal data object CloseButton : AccessIntent
internal data object BackButton : AccessIntent
internal data object OutsideTouch : AccessIntent
internal data object OpenSettings : AccessIntent
internal data object BackPressed : AccessIntent

/** Navigation out of the access screen: to setup, to the host's broadcast, or closing it. */
internal data object NavigateToSetup : AccessEffect
internal data object ToHost : AccessEffect
internal data object FinishAccess : AccessEffect
