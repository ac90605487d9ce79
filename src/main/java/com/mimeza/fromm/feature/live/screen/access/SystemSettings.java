/*
 * A stateless singleton access action whose equality rests on the class alone, so any instance
 * matches INSTANCE.
 */
package com.mimeza.fromm.feature.live.screen.access;

public final class SystemSettings implements AccessAction {

    /**
     * Shared instance; the class has no fields to set.
     */
    public static final SystemSettings INSTANCE = new SystemSettings();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SystemSettings;
    }

    @Override
    public int hashCode() {
        return -1485965968;
    }

    @Override
    public String toString() {
        return "SystemSettings";
    }
}
