/*
 * Stateless module object that DatabaseProvider receives only to null-check it.
 */
package app.di.providers;

public final class AppModule {}
