/*
 * Empty interface: implementing it adds only the type and no methods.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen;

public interface ProfileScreenMarker {
}
