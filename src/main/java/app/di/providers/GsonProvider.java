/*
 * Builds the Gson that the Retrofit converter uses and teaches it the Joda time types. Four types
 * get full adapters from the adapters package, while DateTime gets only an inline deserializer.
 */
package app.di.providers;

import java.util.Objects;

import javax.inject.Provider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import kotlin.jvm.internal.Intrinsics;

import app.data.remote.adapters.InstantTypeAdapter;
import app.data.remote.adapters.LocalDateTimeTypeAdapter;
import app.data.remote.adapters.LocalDateTypeAdapter;
import app.data.remote.adapters.LocalTimeTypeAdapter;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public final class GsonProvider implements Provider {
    public final NetworkModule module;

    public GsonProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Objects.requireNonNull(networkModule);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A new time type needs its adapter registered here alongside these.
        gsonBuilder.registerTypeAdapter(org.joda.time.Instant.class, new InstantTypeAdapter());
        gsonBuilder.registerTypeAdapter(LocalDate.class, new LocalDateTypeAdapter());
        gsonBuilder.registerTypeAdapter(LocalTime.class, new LocalTimeTypeAdapter());
        gsonBuilder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeTypeAdapter());
        // With only a deserializer registered, DateTime values are still written by Gson's default
        // reflective handling. Reading calls DateTime.parse on the JSON string, which accepts
        // ISO-8601 text with an offset and throws IllegalArgumentException on text it cannot
        // parse.
        gsonBuilder.registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()));
        // Each call builds a separate Gson with the same registrations.
        Gson gson = gsonBuilder.create();
        Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          \u2026                .create()");
        return gson;
    }
}
