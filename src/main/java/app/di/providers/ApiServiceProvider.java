/*
 * Turns the shared Retrofit instance into an implementation of UserApi for injection. get() pulls
 * Retrofit from its provider, checks that the module and Retrofit are present, and lets Retrofit
 * generate a proxy whose methods make HTTP calls through that instance's client and converters.
 */
package app.di.providers;

import java.util.Objects;

import app.data.remote.api.UserApi;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class ApiServiceProvider implements Provider {
    public final NetworkModule module;

    public final Provider<Retrofit> retrofitProvider;

    public ApiServiceProvider(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
        this.module = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Retrofit apiRetrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(apiRetrofit, "retrofit");
        UserApi api = apiRetrofit.create(UserApi.class);
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
