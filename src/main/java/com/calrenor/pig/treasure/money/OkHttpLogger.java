package com.calrenor.pig.treasure.money;

import app.reward.dialog.HttpLoggingInterceptor;
import app.reward.dialog.Logger;

/**
 * Sends each HTTP log line to Logger under the tag "OkHttp". ThreadLogTree leaves lines with that
 * tag without a thread prefix.
 */
final class OkHttpLogger implements HttpLoggingInterceptor.Logger {
    public static final OkHttpLogger instance = new OkHttpLogger();

    OkHttpLogger() {}

    @Override
    public final void log(String message) {
        Logger.tag("OkHttp").debug(message);
    }
}
