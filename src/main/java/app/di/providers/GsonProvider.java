package app.di.providers;

import java.util.Objects;

import app.data.remote.adapters.InstantTypeAdapter;
import app.data.remote.adapters.LocalDateTimeTypeAdapter;
import app.data.remote.adapters.LocalDateTypeAdapter;
import app.data.remote.adapters.LocalTimeTypeAdapter;

import w.a.a.n_2;
import w.a.a.o_2;
import w.a.a.p_2;

/**
 * Builds the JSON converter that Retrofit is given; each call creates a new instance.
 */
public final class GsonProvider implements s.a.a {
    public final NetworkModule module;

    public GsonProvider(NetworkModule networkModule) {
        this.module = networkModule;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        Objects.requireNonNull(networkModule);
        q.e.c.l_2 gsonBuilder = new q.e.c.l_2();
        // A new time type needs its adapter registered here alongside these four.
        gsonBuilder.b(w.a.a.m_2.class, new InstantTypeAdapter());
        gsonBuilder.b(o_2.class, new LocalDateTypeAdapter());
        gsonBuilder.b(p_2.class, new LocalTimeTypeAdapter());
        gsonBuilder.b(n_2.class, new LocalDateTimeTypeAdapter());
        q.e.c.k create = gsonBuilder.a();
        t.y.c.j.d(create, "GsonBuilder()\n          \u2026                .create()");
        return create;
    }
}
