/*
 * Marker interface with no methods, implemented by types that throttle calls.
 */
package com.mimeza.fromm.common.compose.extensions.modifier;

public interface Throttleable {
}
