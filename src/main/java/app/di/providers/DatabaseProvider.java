/*
 * Builds the Room database for injection from the injected context and a fixed file name. The
 * module object is used only for a null check. Room opens the file only on first access, so schema
 * creation or migration errors show up then rather than in get().
 */
package app.di.providers;

import android.content.Context;

import androidx.room.Room;

import ir.welsaza.wellevex.people.data.local.Database;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseProvider implements Provider {
    public final AppModule module;

    public final Provider<Context> contextProvider;

    public DatabaseProvider(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        Intrinsics.checkNotNullParameter(context, "context");
        // Write-ahead logging unless the device reports low RAM
        Database database = Room.databaseBuilder(context, Database.class, "welleVex.db").build();
        Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(con\u2026java, \"welleVex.db\").build()");
        // Each call returns a new Database instance over the same file.
        return database;
    }
}
