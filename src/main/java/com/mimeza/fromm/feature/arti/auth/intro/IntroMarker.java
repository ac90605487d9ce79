/*
 * Empty interface that declares no methods.
 */
package com.mimeza.fromm.feature.arti.auth.intro;

public interface IntroMarker {
}
