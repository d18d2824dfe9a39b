/*
 * Hostname check for TLS connections. It passes the hostname and SSL session straight to
 * NetworkModule.a and returns that call's result.
 */
package network.ssl;

import com.qonversion.android.sdk.internal.di.module.NetworkModule;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * VERIFY HOSTNAME
 */

public final class NetworkHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return NetworkModule.a(hostname, session);
    }

}
