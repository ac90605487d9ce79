/*
 * Declares an interface with no members, so it serves only as a type.
 */
package com.mimeza.fromm.feature.live;

public interface LiveEventListener {
}
