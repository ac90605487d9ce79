/*
 * Declares no methods, so implementing it adds only a shared type.
 */
package com.mimeza.fromm.domain.inappweb.usecases;

public interface InAppWebRequest {}
