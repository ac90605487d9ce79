/*
 * Marker interface for view states, consumed and returned by MviReducer.
 */
package com.mimeza.fromm.core.architecture.mvi;

public interface MviViewState {
}
