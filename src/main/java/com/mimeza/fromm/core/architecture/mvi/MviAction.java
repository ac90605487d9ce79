/*
 * Marker interface for MVI actions; FriendIntent implements it.
 */
package com.mimeza.fromm.core.architecture.mvi;

public interface MviAction {
}
