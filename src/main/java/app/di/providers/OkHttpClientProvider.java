package app.di.providers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import f.a.a.a.d.a.auth.TokenAuthenticator;
import app.data.remote.interceptors.AuthInterceptor;
import app.data.remote.interceptors.DeviceInfoInterceptor;

import u.z;

public final class OkHttpClientProvider implements s.a.a {
    public final NetworkModule module;

    public final s.a.a<u.m0.a> loggingInterceptorProvider;

    public final s.a.a<AuthInterceptor> authInterceptorProvider;

    public final s.a.a<DeviceInfoInterceptor> deviceInfoInterceptorProvider;

    public final s.a.a<TokenAuthenticator> tokenAuthenticatorProvider;

    public OkHttpClientProvider(NetworkModule networkModule, s.a.a<u.m0.a> loggingInterceptorProvider, s.a.a<AuthInterceptor> authInterceptorProvider, s.a.a<DeviceInfoInterceptor> deviceInfoInterceptorProvider, s.a.a<TokenAuthenticator> tokenAuthenticatorProvider) {
        this.module = networkModule;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.deviceInfoInterceptorProvider = deviceInfoInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        u.m0.a loggingInterceptor = this.loggingInterceptorProvider.get();
        AuthInterceptor authInterceptor = this.authInterceptorProvider.get();
        DeviceInfoInterceptor deviceInfoInterceptor = this.deviceInfoInterceptorProvider.get();
        TokenAuthenticator tokenAuthenticator = this.tokenAuthenticatorProvider.get();
        Objects.requireNonNull(networkModule);
        t.y.c.j.e(loggingInterceptor, "loggingInterceptor");
        t.y.c.j.e(authInterceptor, "authorizationInterceptor");
        t.y.c.j.e(deviceInfoInterceptor, "deviceInfoInterceptor");
        t.y.c.j.e(tokenAuthenticator, "tokenAuthenticator");
        // Builds a new client on every call with the injected interceptors and authenticator.
        u.z.b builder = new u.z.b();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Three one-minute limits are set on the builder; lowering any of them affects every API
        // call.
        builder.x = u.l0.e.c("timeout", 1L, timeUnit);
        builder.y = u.l0.e.c("timeout", 1L, timeUnit);
        builder.z_2 = u.l0.e.c("timeout", 1L, timeUnit);
        builder.q = tokenAuthenticator;
        // Device info is added ahead of authorization; keep this order when adding interceptors.
        builder.e.add(deviceInfoInterceptor);
        builder.e.add(authInterceptor);
        z client = new z(builder);
        t.y.c.j.d(client, "OkHttpClient.Builder()\n \u2026\n                .build()");
        return client;
    }
}
