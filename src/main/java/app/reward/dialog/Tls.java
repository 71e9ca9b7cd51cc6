/*
 * Tls cannot be instantiated and only holds Config, an immutable pair of an SSL socket factory and
 * an X.509 trust manager.
 */
package app.reward.dialog;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings of a server.
 */
public final class Tls {
    private Tls() {
    }

    public static final class Config {
        private final SSLSocketFactory socketFactory;
        private final X509TrustManager trustManager;

        /**
         * Both fields are final and take the given references as they are; null is not rejected.
         */
        public Config(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.socketFactory = socketFactory;
            this.trustManager = trustManager;
        }

        public final SSLSocketFactory getSocketFactory() {
            return socketFactory;
        }

        public final X509TrustManager getTrustManager() {
            return trustManager;
        }
    }
}
