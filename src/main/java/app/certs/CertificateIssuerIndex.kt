/*
 * Indexes CA certificates by subject so findIssuer can fetch candidates by a certificate's issuer
 * name. It returns the first candidate whose public key verifies the certificate's signature, or
 * null if none does. Candidates are tried in the order they were passed in.
 */
package app.certs

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * 発行者サブジェクト単位で親証明書候補を高速に引くための索引。
 *
 * 同一 subject に複数の候補を許容する。
 */
class CertificateIssuerIndex(
    vararg caCerts: X509Certificate
) : IssuerLookup {

    /**
     * Certificates with the same subject share one set, so exact duplicates are stored once and
     * several distinct keys under one name are all kept.
     */
    private val issuersBySubject: LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>> = run {
        val map = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>()
        caCerts.forEach { cert ->
            map.getOrPut(cert.subjectX500Principal) { LinkedHashSet() }.add(cert)
        }
        map
    }

    override fun findIssuer(certificate: X509Certificate): X509Certificate? {
        val issuerSubject = certificate.issuerX500Principal
        val candidates = issuersBySubject[issuerSubject].orEmpty()
        for (candidate in candidates) {
            // Any exception from verify, such as a key mismatch or an unsupported algorithm, just
            // moves on to the next candidate.
            val verified = try {
                certificate.verify(candidate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
            if (verified) return candidate
        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CertificateIssuerIndex) return false
        // Two indexes are equal when they map the same subjects to equal candidate sets; insertion
        // order is not compared.
        return other.issuersBySubject == issuersBySubject
    }

    override fun hashCode(): Int = issuersBySubject.hashCode()
}
