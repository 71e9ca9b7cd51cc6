package app.reward.dialog;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the app's servers. A null config stands for the one that SdkSetup installs
 * in NetworkUtils; the account, withdraw and debug servers are all served by it.
 */
public final class ApiFactory {
    public static final ApiFactory INSTANCE = new ApiFactory();
    public static final ServerConfig ACCOUNT_CONFIG = null;
    public static final ServerConfig DEBUG_CONFIG = null;

    private ApiFactory() {
    }

    public static Retrofit create(ServerConfig config) {
        ServerConfig server = config != null ? config : NetworkUtils.getConfig();
        return new Retrofit.Builder()
                .baseUrl(server.getBaseUrl())
                .client(Network.INSTANCE.client(server))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit create() {
        return create(null);
    }

    public static Retrofit build(ServerConfig config) {
        return create(config);
    }

    public static Retrofit getRetrofit() {
        return create(null);
    }

    /**
     * Default-argument forms: mask bit 1 defaults the config to null.
     */
    public static Retrofit create$default(ApiFactory factory, ServerConfig config, int mask, Object marker) {
        return create((mask & 1) != 0 ? null : config);
    }

    public static Retrofit createClient$default(ApiFactory factory, ServerConfig config, int mask, Object marker) {
        return create((mask & 1) != 0 ? null : config);
    }
}
