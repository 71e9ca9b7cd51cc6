package app.reward.dialog;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * What the network layer needs to know of a server: where it is, the token for a request, TLS
 * settings (null for the platform's) and the interceptors to add.
 */
public interface ServerConfig {
    String getBaseUrl();

    String getTokenFor(HttpUrl url);

    Tls.Config getTls();

    Interceptor[] getInterceptors();

    void reset();

    default String getHost() {
        return HttpUrl.get(getBaseUrl()).host();
    }
}
