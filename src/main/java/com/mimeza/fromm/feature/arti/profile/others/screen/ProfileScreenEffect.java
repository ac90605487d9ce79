/*
 * Abstract base with no members that makes its subclasses MviState types.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class ProfileScreenEffect implements MviState{
}
