/*
 * Empty interface; LiveChatFragmentBase casts c()'s result to this and FragmentComponentImpl.
 */
package com.mimeza.fromm.star.ui.chat.livechat;

public interface LiveChatComponent {
    
}
