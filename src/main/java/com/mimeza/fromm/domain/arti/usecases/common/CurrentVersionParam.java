/*
 * Stateless parameter whose version, 1.25.0, exists only as literals, so all instances are equal
 * and share one hash.
 */
package com.mimeza.fromm.domain.arti.usecases.common;

// Current Version Param

/**
 * 現在のバージョン（クライアント側のバージョン情報）を表すパラメータークラス。
 */
public final class CurrentVersionParam {
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CurrentVersionParam)) {
            return false;
        }
        if (!"1.25.0".equals("1.25.0")) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1446852322;
    }

    @Override
    public final String toString() {
        // The version text is written into the string directly rather than read from a field.
        return "Param(currentVersion=1.25.0)";
    }
}
