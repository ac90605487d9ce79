/*
 * Marker interface with no members for MVI state.
 */
package com.mimeza.fromm.core.architecture.mvi;

public interface MviState {
}
