/*
 * Provider that builds a new AuthInterceptor on every get(), asking the wrapped provider for the
 * SharedPreferences each time.
 */
package app.data.remote.interceptors;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class AuthInterceptorFactory implements Provider<AuthInterceptor> {
    public final Provider<SharedPreferences> preferencesProvider;

    public AuthInterceptorFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AuthInterceptor get() {
        return new AuthInterceptor(this.preferencesProvider.get());
    }
}
