/*
 * Empty interface that BaseChannelFragment casts the result of c() to before it reaches
 * FragmentComponentImpl.
 */
package com.mimeza.fromm.star.ui.home.channel;

public interface ChannelEntryPoint {
}
