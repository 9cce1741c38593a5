package app.di.providers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import u.v_2;
import u.z;

import x.b0;
import x.t_2;
import x.x_2;

public final class RetrofitProvider implements s.a.a {
    public final NetworkModule module;

    public final s.a.a<z> clientProvider;

    public final s.a.a<q.e.c.k> gsonProvider;

    public RetrofitProvider(NetworkModule networkModule, s.a.a<z> clientProvider, s.a.a<q.e.c.k> gsonProvider) {
        this.module = networkModule;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Object get() {
        NetworkModule networkModule = this.module;
        z client = this.clientProvider.get();
        q.e.c.k gson = this.gsonProvider.get();
        Objects.requireNonNull(networkModule);
        t.y.c.j.e(client, "client");
        t.y.c.j.e(gson, "gson");
        x_2 platform = x_2.c;
        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();
        v_2 baseURL = v_2.j("https://api.service.example/");
        List<String> pathSegments = baseURL.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseURL);
        }
        converterFactories.add(new x.g0.a.a(gson));
        Executor executor = platform.a();
        ArrayList callAdapterFactories2 = new ArrayList(callAdapterFactories);
        x.i defaultCallAdapterFactory = new x.i(executor);
        // With the platform flag set, an extra factory precedes the default one.
        callAdapterFactories2.addAll(platform.a ? Arrays.asList(new x.e.a[]{x.g.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
        // The capacity counts the built-in converter, the one built from gson and, when the
        // platform flag is set, one more.
        ArrayList converterFactories2 = new ArrayList(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // The built-in converter goes first in the list, ahead of the one built from gson.
        converterFactories2.add(new x.c());
        converterFactories2.addAll(converterFactories);
        converterFactories2.addAll(platform.a ? Collections.singletonList(t_2.a) : Collections.emptyList());
        b0 build = new b0(client, baseURL, Collections.unmodifiableList(converterFactories2), Collections.unmodifiableList(callAdapterFactories2), executor, false);
        t.y.c.j.d(build, "Retrofit.Builder()\n     \u2026\n                .build()");
        return build;
    }
}
