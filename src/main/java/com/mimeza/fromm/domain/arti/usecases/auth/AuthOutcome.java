/*
 * Memberless abstract base, so AuthFailure and its subclasses share this type.
 */
package com.mimeza.fromm.domain.arti.usecases.auth;

public abstract class AuthOutcome {}
