package app.data.remote.auth;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Provider;

import app.data.repository.UserRepository;

import dagger.internal.DoubleCheck;


/**
 * Builds a new TokenAuthenticator on each get(). The repository is handed over lazily, because it
 * needs the HTTP client whose authenticator this is.
 */
public final class TokenAuthenticatorFactory implements Provider<TokenAuthenticator> {
    public final Provider<Context> contextProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<UserRepository> repositoryProvider;

    public TokenAuthenticatorFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider, Provider<UserRepository> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TokenAuthenticator get() {
        return new TokenAuthenticator(this.contextProvider.get(), this.preferencesProvider.get(), DoubleCheck.lazy(this.repositoryProvider));
    }
}
