/*
 * Empty interface that ChatVideoBaseFragment casts the result of c() to before injecting.
 */
package com.mimeza.fromm.star.ui.chat.video;

public interface ChatVideoEntryPoint {
}
