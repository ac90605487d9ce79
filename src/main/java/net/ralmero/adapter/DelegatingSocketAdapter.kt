/*
 * Defers adapter creation to a factory. The first socket the factory matches produces a delegate,
 * which is cached and used for every later call. Before that, unmatched sockets get null protocols
 * and no configuration.
 */
package net.ralmero.adapter

import javax.net.ssl.SSLSocket

/**
 * Lazily creates an adapter for the first matching socket and delegates to it.
 */
class DelegatingSocketAdapter(@JvmField val factory: SocketAdapterFactory) : SocketAdapter {

    @JvmField
    var delegate: SocketAdapter? = null

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = factory.matchesSocket(sslSocket)

    override fun isAvailable(): Boolean = true

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return findDelegate(sslSocket)?.getSelectedProtocol(sslSocket)
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, alpnProtocols: List<@JvmSuppressWildcards Any?>) {
        findDelegate(sslSocket)?.configureTlsExtensions(sslSocket, hostname, alpnProtocols)
    }

    /**
     * Synchronized so concurrent first calls create only one delegate. Once it is set, the
     * delegate is returned even for sockets the factory would not match.
     */
    @Synchronized
    fun findDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.create(sslSocket)
        }

        return delegate
    }
}
