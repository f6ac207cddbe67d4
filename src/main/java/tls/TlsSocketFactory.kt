/*
 * Wraps another SSLSocketFactory so that every SSL socket it creates is limited to TLSv1.2. Each
 * createSocket overload forwards its arguments to base and passes the result through enableTls.
 * Cipher suite queries go straight to base unchanged.
 */
package tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory(val base: SSLSocketFactory) : SSLSocketFactory() {
    companion object {
        /**
         * Setting enabledProtocols to a protocol that the socket does not support throws
         * IllegalArgumentException.
         */
        private val TLS_PROTOCOLS = arrayOf("TLSv1.2")
    }

    private fun enableTls(s: Socket): Socket {
        // Sockets that are not an SSLSocket come back untouched.
        if (s is SSLSocket) {
            s.enabledProtocols = TLS_PROTOCOLS
        }
        return s
    }

    /**
     * Layers TLS over an existing socket; autoClose is forwarded to base as given.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        return enableTls(base.createSocket(s, host, port, autoClose))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return base.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return base.supportedCipherSuites
    }

    override fun createSocket(host: String, port: Int): Socket {
        return enableTls(base.createSocket(host, port))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return enableTls(base.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTls(base.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return enableTls(base.createSocket(address, port, localAddress, localPort))
    }
}
