package com.mimeza.fromm.feature.live.screen.setup

/** The setup screen's clicks on the title and target sheets and the app bar. */
data object ActionSubmit : SetupAction
data object ActionEnd : SetupAction
data object ActionRefresh : SetupAction
data object ScreenAction : SetupAction
data object ActionBack : SetupAction
data object ActionClose : SetupAction
data object ActionTargetSelect : SetupAction
data object ActionTargetClear : SetupAction
data object ActionCreateRoom : SetupAction
data object ActionNavigateBack : SetupAction

/** What the screen does in answer: reload, check access, load the room, validate, dismiss. */
data object ActionReload : SetupEffect
data object ActionCheckAccess : SetupEffect
data object ActionLoadRoom : SetupEffect
data object ActionValidate : SetupEffect
data object ActionDismiss : SetupEffect
