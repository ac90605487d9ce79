package com.mimeza.fromm.core.architecture.mvi

/** Chain state before its first step. */
object Idle : MviBaseModel()

/** Chain state once a predicate has failed; no later step runs. */
object Stopped : MviBaseModel()
