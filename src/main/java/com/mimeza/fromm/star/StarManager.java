package com.mimeza.fromm.star;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface StarManager {
}
