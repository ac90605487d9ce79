/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public interface BrowserMarker {}
