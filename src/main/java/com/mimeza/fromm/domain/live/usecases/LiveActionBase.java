/*
 * Abstract class with no members, usable only as a supertype.
 */
package com.mimeza.fromm.domain.live.usecases;

public abstract class LiveActionBase {}
