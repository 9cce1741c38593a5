/*
 * Assembles the OkHttpClient that Retrofit uses from four injected collaborators, each resolved
 * again on every get(). All four are fetched and null-checked before building, so a missing
 * dependency fails before any client exists. The built client gets one-minute timeouts, a token
 * authenticator for challenge responses and two application interceptors.
 */
package app.di.providers;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import app.data.remote.auth.TokenAuthenticator;
import app.data.remote.interceptors.AuthInterceptor;
import app.data.remote.interceptors.DeviceInfoInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements Provider {
    public final NetworkModule module;

    public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public final Provider<AuthInterceptor> authInterceptorProvider;

    public final Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider;

    public final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

    public OkHttpClientProvider(NetworkModule networkModule, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<AuthInterceptor> authInterceptorProvider, Provider<DeviceInfoInterceptor> deviceInfoInterceptorProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
        this.module = networkModule;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
        this.authInterceptorProvider = authInterceptorProvider;
        this.deviceInfoInterceptorProvider = deviceInfoInterceptorProvider;
        this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        HttpLoggingInterceptor loggingInterceptor = this.loggingInterceptorProvider.get();
        AuthInterceptor authInterceptor = this.authInterceptorProvider.get();
        DeviceInfoInterceptor deviceInfoInterceptor = this.deviceInfoInterceptorProvider.get();
        TokenAuthenticator tokenAuthenticator = this.tokenAuthenticatorProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(loggingInterceptor, "loggingInterceptor");
        Intrinsics.checkNotNullParameter(authInterceptor, "authorizationInterceptor");
        Intrinsics.checkNotNullParameter(deviceInfoInterceptor, "deviceInfoInterceptor");
        Intrinsics.checkNotNullParameter(tokenAuthenticator, "tokenAuthenticator");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connect, read and write each allow one minute. Read and write limits apply to each
        // socket operation, not to the whole call, so a slow but steady transfer can run longer.
        TimeUnit timeUnit = TimeUnit.MINUTES;
        builder.connectTimeout(1L, timeUnit);
        builder.readTimeout(1L, timeUnit);
        builder.writeTimeout(1L, timeUnit);
        // OkHttp consults the authenticator when a response is 401. The authenticator either
        // returns a retried request with new credentials or returns null to give up.
        builder.authenticator(tokenAuthenticator);
        // Application interceptors run in the order they are added. The device-info interceptor
        // therefore sees each outgoing request before the auth interceptor does, and the auth
        // interceptor sees the response first on the way back.
        builder.addInterceptor(deviceInfoInterceptor);
        builder.addInterceptor(authInterceptor);
        OkHttpClient client = builder.build();
        Intrinsics.checkNotNullExpressionValue(client, "OkHttpClient.Builder()\n \u2026\n                .build()");
        return client;
    }
}
