package app.reward.dialog;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The network module: makes the HTTP client for a server config, which signs each request with
 * the config's token and runs its interceptors.
 */
public final class Network {
    public static final Network INSTANCE = new Network();

    private Network() {
    }

    public final OkHttpClient client(ServerConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            String token = config.getTokenFor(request.url());
            return chain.proceed(request.newBuilder().header("token", token == null ? "" : token).build());
        });
        Interceptor[] interceptors = config.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        Tls.Config tls = config.getTls();
        if (tls != null) {
            builder.sslSocketFactory(tls.getSocketFactory(), tls.getTrustManager());
        }
        return builder.build();
    }
}
