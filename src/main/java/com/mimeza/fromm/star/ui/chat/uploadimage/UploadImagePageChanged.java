/*
 * Action reporting a new page index. Equality and hashing depend on page alone, so duplicates for
 * one page are interchangeable in sets or maps.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

public final class UploadImagePageChanged implements UploadImageIntent {
    public final int page;

    public UploadImagePageChanged(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadImagePageChanged)) {
            return false;
        }
        return this.page == ((UploadImagePageChanged) obj).page;
    }

    @Override
    public final int hashCode() {
        // Equals the raw int, for example 0 for page 0, matching the field-only equals.
        return Integer.valueOf(this.page).hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.text.h_2.o(new StringBuilder("OnPageChanged(page="), this.page, ")");
    }
}
