/*
 * Empty interface; the object from ChatImageFragmentBase.c() must implement it and
 * FragmentComponentImpl.
 */
package com.mimeza.fromm.star.ui.chat.image;

public interface ChatImageComponent {
    
}
