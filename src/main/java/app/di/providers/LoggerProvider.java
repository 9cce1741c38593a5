/*
 * Hands out the single shared HttpLogger, which forwards OkHttp log lines to Timber. Every call
 * null-checks the module and then returns that same object.
 */
package app.di.providers;

import java.util.Objects;

import javax.inject.Provider;

public final class LoggerProvider implements Provider {
    public final NetworkModule module;

    public LoggerProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Objects.requireNonNull(networkModule);
        return HttpLogger.INSTANCE;
    }
}
