/*
 * Builds a table once, at class load, that is indexed by Firestore DocumentChange.Type ordinal and
 * gives 1, 2 or 3 for ADDED, MODIFIED and REMOVED.
 */
package com.mimeza.fromm.data.star.repositories;

import com.google.firebase.firestore.DocumentChange;

// Maps DocumentChange.Type ordinals to switch case indices.
public abstract class DocumentChangeSwitchMap {
    public static final int[] $SwitchMap$com$google$firebase$firestore$DocumentChange$Type;

    static {
        // The table is sized from the runtime enum, so any other constant keeps the default entry
        // 0.
        int[] mapping = new int[DocumentChange.Type.values().length];
        // Each entry has its own try, so a constant missing at runtime raises NoSuchFieldError and
        // skips only that entry.
        try {
            mapping[DocumentChange.Type.ADDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DocumentChange.Type.MODIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DocumentChange.Type.REMOVED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$firebase$firestore$DocumentChange$Type = mapping;
    }
}
