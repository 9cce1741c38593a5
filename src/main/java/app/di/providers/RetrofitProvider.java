/*
 * Builds the Retrofit instance behind the API services from the injected OkHttpClient and Gson.
 * Both are fetched and null-checked before the builder runs.
 */
package app.di.providers;

import java.util.Objects;

import javax.inject.Provider;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider implements Provider {
    public final NetworkModule module;

    public final Provider<OkHttpClient> clientProvider;

    public final Provider<Gson> gsonProvider;

    public RetrofitProvider(NetworkModule networkModule, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.module = networkModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        OkHttpClient client = this.clientProvider.get();
        Gson gson = this.gsonProvider.get();
        Objects.requireNonNull(networkModule);
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(gson, "gson");
        // The base URL comes from the people.api.url system property and falls back to a built-in
        // default. Retrofit rejects a base URL whose path does not end in a slash, so an override
        // without one fails here with IllegalArgumentException. Request and response bodies go
        // through the given Gson, so its Joda adapters apply.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("people.api.url", "https://api.service.example/")).client(client).addConverterFactory(GsonConverterFactory.create(gson)).build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "Retrofit.Builder()\n     \u2026\n                .build()");
        return retrofit;
    }
}
