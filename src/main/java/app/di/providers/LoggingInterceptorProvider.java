/*
 * Builds an OkHttp logging interceptor that writes each line through the injected Logger. The
 * logger is fetched and null-checked before the interceptor is created, and each call returns a
 * new interceptor.
 */
package app.di.providers;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Provider {
    public final NetworkModule module;

    public final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

    public LoggingInterceptorProvider(NetworkModule networkModule, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
        this.module = networkModule;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        HttpLoggingInterceptor.Logger logger = this.loggerProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(logger, "logger");
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger);
        // BODY logs request and response lines, headers and full bodies, so whatever credentials
        // or personal data the traffic carries reach the log output.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }
}
