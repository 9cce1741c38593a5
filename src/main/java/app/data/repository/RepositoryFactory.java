/*
 * Provider that builds a new UserRepository on each get(), fetching the UserApi from the wrapped
 * provider at that moment.
 */
package app.data.repository;

import app.data.remote.api.UserApi;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider<UserRepository> {
    public final Provider<UserApi> serviceProvider;

    public RepositoryFactory(Provider<UserApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UserRepository get() {
        return new UserRepository(this.serviceProvider.get());
    }
}
