/*
 * Socket adapter that applies TLS settings through Conscrypt to sockets Conscrypt recognises. It
 * never matches a socket factory, offers no trust manager, and getSupportedInstance returns it
 * only when ConscryptPlatform reports support.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import org.conscrypt.Conscrypt

internal object ConscryptSocketAdapter : SocketAdapter {

    override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean = false

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
        return null
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null for sockets that Conscrypt does not own.
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTlsExtensions(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        // Sockets that are not Conscrypt sockets are left untouched. Session tickets and the SNI
        // hostname are set only when a hostname is given, while ALPN names are always set.
        if (matchesSocket(sslSocket)) {
            if (hostname != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true)
                Conscrypt.setHostname(sslSocket, hostname)
            }

            Conscrypt.setApplicationProtocols(
                    sslSocket, Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }

    internal fun getSupportedInstance(): SocketAdapter? {
        return if (ConscryptPlatform.isSupported) {
            ConscryptSocketAdapter
        } else {
            null
        }
    }
}
