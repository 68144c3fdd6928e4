/*
 * enableTls12OnPreLollipop changes an OkHttp builder only below API 22. It builds a TLS 1.2
 * SSLContext with the platform's default X509 trust manager, wraps that context's socket factory
 * in Tls12SocketFactory, and sets the connection specs to try. The factory passes every call to
 * the delegate and then runs the new socket through patch. On newer systems the builder is
 * returned untouched.
 */
package com.belvofen.webtv.client.repository.util

import android.os.Build
import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

/**
 * Turns TLS 1.2 on for every socket; Android 5.0 supports it but leaves it off.
 */
class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean) = patch(delegate.createSocket(s, host, port, autoClose))
    override fun createSocket(host: String, port: Int) = patch(delegate.createSocket(host, port))
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int) = patch(delegate.createSocket(host, port, localHost, localPort))
    override fun createSocket(host: InetAddress, port: Int) = patch(delegate.createSocket(host, port))
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int) = patch(delegate.createSocket(address, port, localAddress, localPort))

    private fun patch(socket: Socket): Socket {
        // Replaces the whole list of enabled protocols, so these sockets offer TLS 1.2 alone.
        // Sockets that are not SSLSocket pass through unchanged.
        if (socket is SSLSocket) socket.enabledProtocols = arrayOf(TlsVersion.TLS_1_2.javaName)
        return socket
    }

    companion object {
        fun enableTls12OnPreLollipop(builder: OkHttpClient.Builder): OkHttpClient.Builder {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                // A null KeyStore makes the factory use the system's default trusted certificates.
                trustManagerFactory.init(null as KeyStore?)
                // The same trust manager goes to both the SSLContext and OkHttp, which needs it
                // alongside the socket factory.
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                val sslContext = SSLContext.getInstance(TlsVersion.TLS_1_2.javaName)
                sslContext.init(null, arrayOf(trustManager), null)
                builder.sslSocketFactory(Tls12SocketFactory(sslContext.socketFactory), trustManager)
                // OkHttp tries the specs in order: modern ciphers limited to TLS 1.2 first, then
                // the broader compatible set, with plain HTTP still allowed through CLEARTEXT.
                builder.connectionSpecs(listOf(
                    ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).tlsVersions(TlsVersion.TLS_1_2).build(),
                    ConnectionSpec.COMPATIBLE_TLS,
                    ConnectionSpec.CLEARTEXT
                ))
            }
            return builder
        }
    }
}
