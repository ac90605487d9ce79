/*
 * Abstract view-state base, a UsernameModel and therefore an MviState.
 */
package com.mimeza.fromm.feature.arti.auth.username;

public abstract class UsernameViewState extends UsernameModel {}
