/*
 * Empty interface; implementing it requires no methods at all.
 */
package com.mimeza.fromm.star.ui.chat;

public interface ChatUiMarker {
}
