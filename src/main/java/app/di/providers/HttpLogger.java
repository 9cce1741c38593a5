package app.di.providers;

import okhttp3.logging.HttpLoggingInterceptor;

import timber.log.Timber;

/**
 * A single shared instance, handed out by LoggerProvider for every client.
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    public static final HttpLogger INSTANCE = new HttpLogger();

    // Tags the message for every planted tree, then logs it
    @Override
    public final void log(String message) {
        Timber.tag("OkHttp").d(message);
    }
}
