/*
 * Empty interface that ChatTranslationFragmentBase casts its c() result to on first attach.
 */
package com.mimeza.fromm.star.ui.chat.translation;

public interface ChatTranslationEntryPoint {
}
