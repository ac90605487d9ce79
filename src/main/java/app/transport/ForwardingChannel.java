/*
 * Passes every channel operation, namely authority, stream creation, termination waits, shutdown
 * and state watching, straight to one wrapped channel fixed at construction. All these methods are
 * final, so subclasses can add members but cannot change the forwarding.
 */
package app.transport;

import app.holder.CallOptions;
import app.holder.ChannelBase;
import app.holder.ClientStream;
import app.holder.TypefaceCache;
import io.grpc.ConnectivityState;

import java.util.concurrent.TimeUnit;

/**
 * A channel that delegates all calls to another channel.
 */
public abstract class ForwardingChannel extends ChannelBase {

    public final ChannelBase delegate;

    /**
     * The argument is stored in a ChannelBase field, so the io.grpc.internal.i passed in must be a
     * ChannelBase.
     */
    public ForwardingChannel(io.grpc.internal.i channel) {
        this.delegate = channel;
    }

    @Override
    public final String getAuthority() {
        return delegate.getAuthority();
    }

    @Override
    public final ClientStream newStream(TypefaceCache methodDescriptor, CallOptions callOptions) {
        return delegate.newStream(methodDescriptor, callOptions);
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final ConnectivityState getState() {
        return delegate.getState();
    }

    @Override
    public final void notifyWhenStateChanged(ConnectivityState source, com.google.firebase.firestore.remote.q_2 callback) {
        delegate.notifyWhenStateChanged(source, callback);
    }

    @Override
    public final String toString() {
        // Prints the wrapped channel under the label "delegate", so the inner channel shows in
        // this channel's string form.
        com.ixvotor.o_2 helper = com.google.common.base.k_2.w(this);
        helper.d(delegate, "delegate");
        return helper.toString();
    }
}
