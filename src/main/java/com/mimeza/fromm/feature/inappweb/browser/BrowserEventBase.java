/*
 * Empty abstract class with no supertype beyond Object and no members.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public abstract class BrowserEventBase {}
