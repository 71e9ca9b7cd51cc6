package com.calrenor.pig.treasure.money;

import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

/**
 * Sends each HTTP log line to Timber under the tag "OkHttp". ThreadLogTree leaves lines with that
 * tag without a thread prefix.
 */
final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    public static final OkHttpLogger instance = new OkHttpLogger();

    OkHttpLogger() {}

    @Override
    public final void log(String message) {
        Timber.tag("OkHttp").d(message);
    }
}
