/*
 * Empty interface that declares no methods.
 */
package com.mimeza.fromm.feature.arti.auth.password;

public interface PasswordMarker {
}
