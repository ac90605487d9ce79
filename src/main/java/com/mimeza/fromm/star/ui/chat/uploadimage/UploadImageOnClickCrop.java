/*
 * Action carrying a page index. equals and hashCode use only page, so two crop clicks on the same
 * page compare equal and collide in hashed collections.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage;

public final class UploadImageOnClickCrop implements UploadImageIntent {
    public final int page;

    public UploadImageOnClickCrop(int page) {
        this.page = page;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadImageOnClickCrop)) {
            return false;
        }
        return this.page == ((UploadImageOnClickCrop) obj).page;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so page 3 hashes to 3, consistent with
        // equals.
        return Integer.valueOf(this.page).hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.text.h_2.o(new StringBuilder("OnClickCrop(page="), this.page, ")");
    }
}
