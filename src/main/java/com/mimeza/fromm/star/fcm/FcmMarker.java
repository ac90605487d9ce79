/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package com.mimeza.fromm.star.fcm;

public interface FcmMarker {
}
