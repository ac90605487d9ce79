/*
 * Adapts BouncyCastle JSSE sockets. Availability follows BouncyCastleTlsPlatform support, and only
 * BCSSLSocket instances match. ALPN protocol names are written into the socket's parameters, and
 * the negotiated protocol is read back with an empty result mapped to null.
 */
package net.ralmero.adapter

import net.ralmero.platform.BouncyCastleTlsPlatform
import net.ralmero.platform.TlsPlatform
import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

/**
 * Socket adapter for BouncyCastle JSSE sockets.
 */
class Conscrypt2SocketAdapter : SocketAdapter {

    override fun isAvailable(): Boolean = BouncyCastleTlsPlatform.isSupported

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket is BCSSLSocket

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Callers must pass a BCSSLSocket, since this cast throws otherwise.
        return when (val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol) {
            null, "" -> null
            else -> applicationProtocol
        }
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, alpnProtocols: List<@JvmSuppressWildcards Any?>) {
        if (matchesSocket(sslSocket)) {
            (sslSocket as BCSSLSocket).apply {
                parameters.apply {
                    // The edited parameters are assigned back so the socket applies them even if
                    // the getter returns a copy.
                    applicationProtocols = TlsPlatform.alpnProtocolNames(alpnProtocols).toTypedArray()
                }.let { parameters = it }
            }
        }
    }

    companion object {
        @JvmField
        val instance = ConscryptSocketAdapterFactory()
    }
}
