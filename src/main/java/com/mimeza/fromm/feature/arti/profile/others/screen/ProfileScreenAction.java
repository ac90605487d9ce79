/*
 * Abstract base with no members that makes its subclasses MviAction types.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class ProfileScreenAction implements MviAction
{
}
