package com.mimeza.fromm.domain.arti.usecases.auth;

/**
 * Empty abstract base; subclasses must define all fields and equality.
 */
public abstract class AuthCredentials {}
