/*
 * Declares an empty abstract base that SessionRefreshed extends.
 */
package com.sendbird.android.internal.network.session;

public abstract class SessionState {}
