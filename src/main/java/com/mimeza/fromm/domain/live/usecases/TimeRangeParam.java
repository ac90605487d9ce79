/*
 * Holds a caller-supplied start value and an end stamp taken in the constructor, and includes both
 * in equality, hash and text.
 */
package com.mimeza.fromm.domain.live.usecases;

// Time Range Param

// パラメータ

/**
 * Data Class TimeRangeParam
 *
 * 始点時刻と終点時刻からなる時間幅のクラスです。
 *
 * from 始点時刻。
 * until 終点時刻（生成時の現在時刻）。
 */
public final class TimeRangeParam {
    public final long from;
    public final long until;

    public TimeRangeParam(long from) {
        // The clock is read once per instance, so two params built from the same from value a
        // millisecond apart are unequal.
        long currentTimeMillis = System.currentTimeMillis();
        this.from = from;
        until = currentTimeMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeRangeParam)) {
            return false;
        }
        TimeRangeParam other = (TimeRangeParam) o;
        long from = other.from;
        if (this.from != from) {
            return false;
        }
        return until == other.until;
    }

    @Override
    public final int hashCode() {
        // For a from of 0 the first term is 0, so the hash equals Long.hashCode(until).
        int result = Long.hashCode(from) * 31;
        return Long.hashCode(until) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Param(from=").append(from).append(", until=");
        return builder.append(until).append(")").toString();
    }
}
