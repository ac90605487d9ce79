/*
 * Abstract base class with no members for MVI models.
 */
package com.mimeza.fromm.core.architecture.mvi;

public abstract class MviBaseModel {
}
