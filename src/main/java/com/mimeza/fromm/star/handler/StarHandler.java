/*
 * Final class with no members, no state and no behaviour.
 */
package com.mimeza.fromm.star.handler;

public final class StarHandler {
}
