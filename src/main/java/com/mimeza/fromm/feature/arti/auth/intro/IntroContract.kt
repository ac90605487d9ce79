package com.mimeza.fromm.feature.arti.auth.intro

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/** The intro screen has no state of its own: one empty state. */
object Initial : MviViewState

/** The start button: go on to the username screen. */
object NextAction : IntroAction()

/** Back from the intro: leave the login. */
object CloseAction : IntroAction()

/** Effect of NextAction. */
object Navigate : IntroState()

/** Effect of CloseAction. */
object Finish : IntroState()
