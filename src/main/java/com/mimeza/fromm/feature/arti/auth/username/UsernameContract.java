/*
 * Empty interface for the username screen's contract, declaring no members.
 */
package com.mimeza.fromm.feature.arti.auth.username;

public interface UsernameContract {}
