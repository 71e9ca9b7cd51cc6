package com.calrenor.pig.treasure.money;

import app.reward.dialog.HttpLoggingInterceptor;
import app.reward.dialog.HttpUrl;
import app.reward.dialog.Interceptor;
import app.reward.dialog.Intrinsics;
import app.reward.dialog.ServerConfig;
import app.reward.dialog.ServerUrls;
import app.reward.dialog.StubManager;
import app.reward.dialog.Tls;
import app.reward.dialog.TokenProvider;
import app.reward.dialog.Unit;

/**
 * Network configuration that SdkSetup hands to NetworkUtils. Base URL and token are read fresh on
 * every call.
 */
public final class ApiConfig implements ServerConfig {

    ApiConfig() {}

    @Override
    public String getBaseUrl() {
        return ServerUrls.instance.getBaseUrl();
    }

    @Override
    public String getTokenFor(HttpUrl oldUrl) {
        Intrinsics.checkNotNullParameter(oldUrl, "oldUrl");
        // The URL is only null-checked. Every URL gets the same current token.
        return TokenProvider.instance.getToken();
    }

    @Override
    public Tls.Config getTls() {
        return null;
    }

    @Override
    public Interceptor[] getInterceptors() {
        // Each call builds a new one-element array holding a new logging interceptor that writes
        // through OkHttpLogger.
        Interceptor[] interceptorArr = new Interceptor[1];
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(OkHttpLogger.instance);
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        Unit unit = Unit.INSTANCE;
        interceptorArr[0] = (Interceptor) httpLoggingInterceptor;
        return interceptorArr;
    }

    @Override
    public void reset() {
        StubManager.instance.noop();
    }
}
