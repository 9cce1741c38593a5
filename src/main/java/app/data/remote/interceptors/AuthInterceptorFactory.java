package app.data.remote.interceptors;

import android.content.SharedPreferences;

public final class AuthInterceptorFactory implements s.a.a {
    public final s.a.a<SharedPreferences> preferencesProvider;

    public AuthInterceptorFactory(s.a.a<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public Object get() {
        // Each get() builds a new interceptor over the current preferences from the provider.
        return new AuthInterceptor(this.preferencesProvider.get());
    }
}
