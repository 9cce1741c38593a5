package app.data.repository;

import f.a.a.a.d.a.api.UserApi;

/**
 * Returns a new UserRepository on each get(); the token authenticator is built on it.
 */
public final class RepositoryFactory implements s.a.a {
    public final s.a.a<UserApi> serviceProvider;

    public RepositoryFactory(s.a.a<UserApi> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return new UserRepository(this.serviceProvider.get());
    }
}
