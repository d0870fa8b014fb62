/*
 * Implements X509TrustManager by handing client and server certificate checks to the platform's
 * default X509 trust manager. That manager's CertificateException reaches the caller on a rejected
 * chain. It reports no accepted issuers.
 */
package network

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager : X509TrustManager {
    // 使用系统默认的证书校验
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trust store.
        factory.init(null as KeyStore?)
        // Built on the first check, not at construction; throws NoSuchElementException if the
        // factory gives no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @Throws(CertificateException::class)
    override fun checkClientTrusted(
        xcs: Array<X509Certificate>,
        string: String
    ) {
        defaultTrustManager.checkClientTrusted(xcs, string)
    }

    @Throws(CertificateException::class)
    override fun checkServerTrusted(
        xcs: Array<X509Certificate>,
        string: String
    ) {
        defaultTrustManager.checkServerTrusted(xcs, string)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
