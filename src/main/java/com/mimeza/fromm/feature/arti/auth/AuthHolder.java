/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.mimeza.fromm.feature.arti.auth;

public final class AuthHolder {
}
