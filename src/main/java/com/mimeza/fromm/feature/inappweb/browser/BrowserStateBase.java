/*
 * Empty abstract class that declares nothing and extends only Object.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public abstract class BrowserStateBase {}
