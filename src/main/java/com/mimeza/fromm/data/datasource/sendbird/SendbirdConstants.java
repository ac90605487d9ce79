/*
 * Holds no members; the private constructor blocks instantiation.
 */
package com.mimeza.fromm.data.datasource.sendbird;

public final class SendbirdConstants {

    private SendbirdConstants() {
    }
}
