/*
 * Abstract base type with no members that makes every subclass an MviAction.
 */
package com.mimeza.fromm.arti.friends;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class FriendIntent implements MviAction {
}
