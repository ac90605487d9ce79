/*
 * A final ChannelBuilder subclass with no members of its own, so it behaves exactly as the base
 * class.
 */
package app.transport;

import app.holder.ChannelBuilder;

public final class ChannelBuilderStub extends ChannelBuilder {
}
