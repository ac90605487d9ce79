/*
 * Wraps one boolean as a SessionState value. Equals, hashCode and toString all depend only on
 * firstRefresh, so two instances with the same flag compare equal.
 */
package com.sendbird.android.internal.network.session;

/**
 * Session state signalling a refresh.
 */
public final class SessionRefreshed extends SessionState {
    public final boolean firstRefresh;

    public SessionRefreshed(boolean firstRefresh) {
        this.firstRefresh = firstRefresh;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SessionRefreshed)) {
            return false;
        }
        SessionRefreshed other = (SessionRefreshed) o;
        return firstRefresh == other.firstRefresh;
    }

    @Override
    public final int hashCode() {
        // True gives 1 and false gives 0. The next line maps any nonzero hash to 1, which leaves
        // the same two values, so equal objects hash alike.
        int hash = this.firstRefresh ? 1 : 0;
        return hash != 0 ? 1 : hash;
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.p(new StringBuilder("SessionRefreshed(firstRefresh="),
                firstRefresh, ')');
    }
}
