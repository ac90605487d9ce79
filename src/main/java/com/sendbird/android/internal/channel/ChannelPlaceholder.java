/*
 * Declares an empty final class with no fields or methods.
 */
package com.sendbird.android.internal.channel;

final public class ChannelPlaceholder {
}
