package com.mimeza.fromm.feature.arti.profile.others.screen

/** Back from the toolbar or the system. */
object OnBack : ProfileScreenAction()

/** A tap on the profile image. */
object ChannelActionListener : ProfileScreenAction()

object OnBackgroundClick : ProfileScreenAction()

object OnOfficialBadgeClick : ProfileScreenAction()

/** OK on the unknown-error dialog. */
object OnRetry : ProfileScreenAction()

object OnDialogConfirm : ProfileScreenAction()

object OnDialogDismiss : ProfileScreenAction()

object OnErrorDismiss : ProfileScreenAction()

object NavigateBack : ProfileScreenEffect()

object NavigateLogin : ProfileScreenEffect()
