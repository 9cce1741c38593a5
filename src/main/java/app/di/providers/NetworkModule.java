package app.di.providers;

/**
 * Has no members; network providers only require a non-null instance.
 */
public final class NetworkModule {}
