package app.di.providers;

import java.util.Objects;

import f.a.a.a.d.a.api.UserApi;

import x.b0;

public final class ApiServiceProvider implements s.a.a {
    public final NetworkModule module;

    public final s.a.a<b0> retrofitProvider;

    public ApiServiceProvider(NetworkModule networkModule, s.a.a<b0> retrofitProvider) {
        this.module = networkModule;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        b0 apiRetrofit = this.retrofitProvider.get();
        Objects.requireNonNull(networkModule);
        t.y.c.j.e(apiRetrofit, "retrofit");
        UserApi api = apiRetrofit.b(UserApi.class);
        // Fails with this message if the created API is null, so callers never receive a null API.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
