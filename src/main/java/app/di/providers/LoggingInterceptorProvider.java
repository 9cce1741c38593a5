package app.di.providers;

import java.util.Objects;

public final class LoggingInterceptorProvider implements s.a.a {
    public final NetworkModule module;

    public final s.a.a<u.m0.a.b> loggerProvider;

    public LoggingInterceptorProvider(NetworkModule networkModule, s.a.a<u.m0.a.b> loggerProvider) {
        this.module = networkModule;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        u.m0.a.b logger = this.loggerProvider.get();
        Objects.requireNonNull(networkModule);
        t.y.c.j.e(logger, "logger");
        u.m0.a loggingInterceptor = new u.m0.a(logger);
        // The logger comes from the injected provider, and the level is fixed at BODY with no
        // build-type check.
        loggingInterceptor.c = u.m0.a.a_2.BODY;
        return loggingInterceptor;
    }
}
