/*
 * StateTransform whose reducer sets the page of an ImageUploadState. Equality, hashing and
 * toString all depend on page alone.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

import com.mimeza.fromm.arti.friends.StateTransform;

public final class UploadImagePageChangedWrapper extends StateTransform {
    public final int page;

    /**
     * The lambda casts its input, so applying it to a state that is not an ImageUploadState throws
     * ClassCastException.
     */
    public UploadImagePageChangedWrapper(int page) {
        // Integer.MIN_VALUE is StateTransform's typed kind: the reducer casts the state itself.
        super(state -> ((ImageUploadState) state).withPage(page), Integer.MIN_VALUE);
        // The field is assigned after super because Java requires the super call first. The lambda
        // captures the constructor parameter, not this field.
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadImagePageChangedWrapper)) {
            return false;
        }
        return this.page == ((UploadImagePageChangedWrapper) obj).page;
    }

    @Override
    public final int hashCode() {
        return Integer.valueOf(this.page).hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.text.h_2.o(new StringBuilder("OnPageChanged(page="), this.page, ")");
    }
}
