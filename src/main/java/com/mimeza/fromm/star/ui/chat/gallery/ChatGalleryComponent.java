/*
 * Empty interface; ChatGalleryFragmentBase casts c()'s result to this type.
 */
package com.mimeza.fromm.star.ui.chat.gallery;

public interface ChatGalleryComponent {
    
}
