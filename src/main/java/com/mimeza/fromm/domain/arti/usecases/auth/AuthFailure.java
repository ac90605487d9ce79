/*
 * Empty abstract subtype of AuthOutcome that adds no members of its own.
 */
package com.mimeza.fromm.domain.arti.usecases.auth;

public abstract class AuthFailure extends AuthOutcome {}
