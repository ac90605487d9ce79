/*
 * Interface for nickname-edit events, with no members and no MVI supertype.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick;

public interface NicknameEvent {}
