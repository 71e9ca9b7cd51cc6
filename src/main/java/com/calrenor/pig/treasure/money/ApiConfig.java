/*
 * Supplies the network layer's server settings: the base URL comes from ServerUrls, and the token
 * comes from TokenProvider whatever URL is passed in. It returns no TLS config and one logging
 * interceptor that writes through OkHttpLogger. SdkSetup hands a new instance to
 * NetworkUtils.setConfig during startup.
 */
package com.calrenor.pig.treasure.money;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import kotlin.jvm.internal.Intrinsics;
import app.reward.dialog.ServerConfig;
import app.reward.dialog.ServerUrls;
import app.reward.dialog.ApiResetHook;
import app.reward.dialog.Tls;
import app.reward.dialog.TokenProvider;

public final class ApiConfig implements ServerConfig {

    ApiConfig() {}

    @Override
    public String getBaseUrl() {
        return ServerUrls.INSTANCE.getBaseUrl();
    }

    @Override
    public String getTokenFor(HttpUrl oldUrl) {
        Intrinsics.checkNotNullParameter(oldUrl, "oldUrl");
        return TokenProvider.getToken();
    }

    @Override
    public Tls.Config getTls() {
        return null;
    }

    @Override
    public Interceptor[] getInterceptors() {
        Interceptor[] interceptorArr = new Interceptor[1];
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(OkHttpLogger.instance);
        // BODY level logs the headers and bodies of each request and response. The planted
        // ThreadLogTree drops these lines unless DebugFlags.getForceDebug() is true.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        interceptorArr[0] = httpLoggingInterceptor;
        return interceptorArr;
    }

    @Override
    public void reset() {
        ApiResetHook.INSTANCE.noop();
    }
}
