/*
 * Checks a server certificate chain for a hostname through the Android trust manager extensions
 * and returns the chain those extensions produce. Any CertificateException is rethrown as
 * SSLPeerUnverifiedException, keeping the original as its cause.
 */
package net.ralmero.adapter

import android.net.http.X509TrustManagerExtensions
import net.ralmero.cert.BaseChainCleaner
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class ChainCleaner(
    @JvmField val trustManager: X509TrustManager,
    @JvmField val trustManagerExtensions: X509TrustManagerExtensions
) : BaseChainCleaner(7) {
    override fun cleanChain(
        hostname: String,
        chain: List<X509Certificate>
    ): List<X509Certificate> {
        return try {
            trustManagerExtensions.checkServerTrusted(chain.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            SSLPeerUnverifiedException(e.message).apply { initCause(e) }.let { throw it }
        }
    }

    /**
     * Equality and hash both use the wrapped trust manager's identity, so two cleaners match only
     * when they hold the same trust manager instance.
     */
    override fun equals(other: Any?): Boolean = other is ChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
