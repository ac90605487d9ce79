/*
 * Holds one Chain step's result, which ifSuccess checks before running the next step.
 */
package com.mimeza.fromm.core.architecture.mvi

data class Process(val data: Any?) : MviBaseModel()
