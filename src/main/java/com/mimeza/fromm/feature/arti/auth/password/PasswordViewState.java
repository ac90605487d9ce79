/*
 * Abstract subclass that adds no members to its parent.
 */
package com.mimeza.fromm.feature.arti.auth.password;

public abstract class PasswordViewState extends PasswordViewBase {
}
