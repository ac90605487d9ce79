/*
 * Declares a final class with no members, fields or behavior.
 */
package com.mimeza.fromm.feature.live;

public final class LiveHelper {
}
