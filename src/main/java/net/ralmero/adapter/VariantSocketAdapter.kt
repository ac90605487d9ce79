/*
 * Adapts TLS sockets in one of two modes chosen by variant. Variant 0 uses Conscrypt's static
 * helpers, and any other value uses the Android 10+ platform SSLSockets and SSLParameters APIs.
 * Availability, socket matching, negotiated-protocol lookup and ALPN setup all branch on the same
 * variant. Both modes turn on session tickets before setting the ALPN protocols.
 */
package net.ralmero.adapter

import android.net.ssl.SSLSockets
import android.os.Build
import net.ralmero.compat.SslSocketCompat
import net.ralmero.platform.ConscryptTlsPlatform
import net.ralmero.platform.TlsPlatform
import org.conscrypt.Conscrypt
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * Socket adapter for Conscrypt sockets (variant 0) or Android 10+ platform sockets (any other variant).
 */
class VariantSocketAdapter(@JvmField val variant: Int) : SocketAdapter {

    override fun isAvailable(): Boolean {
        return when (variant) {
            0 -> ConscryptTlsPlatform.isSupported
            else -> TlsPlatform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        }
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return when (variant) {
            0 -> Conscrypt.isConscrypt(sslSocket)
            else -> SSLSockets.isSupportedSocket(sslSocket)
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return when(variant) {
            0 -> {
                // A non-Conscrypt socket yields null here instead of failing.
                if (Conscrypt.isConscrypt(sslSocket)) {
                    Conscrypt.getApplicationProtocol(sslSocket)
                } else null
            }
            else -> {
                // An empty protocol string is turned into null, so callers see null whenever
                // nothing was negotiated.
                when (val applicationProtocol = sslSocket.applicationProtocol) {
                    null, "" -> null
                    else -> applicationProtocol
                }
            }
        }
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, alpnProtocols: List<@JvmSuppressWildcards Any?>) {
        when (variant) {
            0 -> {
                // Sockets that are not Conscrypt are left unconfigured, without any error.
                if (Conscrypt.isConscrypt(sslSocket)) {
                    Conscrypt.setUseSessionTickets(sslSocket, true)
                    Conscrypt.setApplicationProtocols(sslSocket, TlsPlatform.alpnProtocolNames(alpnProtocols).toTypedArray())
                }
            }
            else -> {
                try {
                    SslSocketCompat.enableSessionTickets(sslSocket)
                    sslSocket.apply {
                        // getSSLParameters returns a copy, so the edited copy must be set back for
                        // ALPN to take effect.
                        sslParameters = sslParameters.apply {
                            applicationProtocols = TlsPlatform.alpnProtocolNames(alpnProtocols).toTypedArray()
                        }
                    }
                } catch (illegalArgumentException: IllegalArgumentException) {
                    // The platform calls can throw IllegalArgumentException, which is wrapped in
                    // IOException so connection code treats it as an I/O failure.
                    throw IOException("Android internal error", illegalArgumentException)
                }
            }
        }
    }

    companion object {
        @JvmField
        val instance = PlatformSocketAdapterFactory()
    }
}
