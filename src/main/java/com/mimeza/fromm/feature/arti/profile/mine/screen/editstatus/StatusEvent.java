/*
 * Interface for status-edit events such as UnknownError, with no members.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus;

public interface StatusEvent {}
