package app.di.providers;

import android.app.ActivityManager;
import android.content.Context;

import ir.welsaza.wellevex.people.data.local.Database;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class DatabaseProvider implements s.a.a {
    public final AppModule module;

    public final s.a.a<Context> contextProvider;

    public DatabaseProvider(AppModule module, s.a.a<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appModule);
        t.y.c.j.e(context, "context");
        n.t.e.c migrationContainer = new n.t.e.c();
        n.t.e.b writeAheadLoggingMode = n.t.e.b.WRITE_AHEAD_LOGGING;
        Executor ioExecutor = n.c.a.a.a.d;
        n.v.a.e.d openHelperFactory = new n.v.a.e.d();
        ActivityManager activityManager;
        // Write-ahead logging unless the device reports low RAM
        n.t.a configuration = new n.t.a(context, "welleVex.db", openHelperFactory, migrationContainer, null, false,
                (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                && !activityManager.isLowRamDevice() ? writeAheadLoggingMode : n.t.e.b.TRUNCATE, ioExecutor, ioExecutor, false, true, false, null, null,
                null);
        // A Database class in the default package would give an empty package name, and both
        // branches below handle that.
        String packageName = Database.class.getPackage().getName();
        String canonicalName = Database.class.getCanonicalName();
        boolean empty = packageName.isEmpty();
        boolean writeAheadLogging = true;
        // Strips the package and turns nested-class dots into underscores, e.g. a nested
        // Outer.Database gives "Outer_Database_Impl"; here it is "Database_Impl".
        String implName = (!empty ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_') + "_Impl";
        // Instantiates the generated database implementation by reflection
        Object newInstance;
        try {
            // The generated class must sit in the same package with an accessible no-arg
            // constructor, or one of the errors below is thrown.
            newInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("cannot find implementation for " + Database.class.getCanonicalName() + ". " + implName + " does not exist");
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot access the constructor" + Database.class.getCanonicalName());
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to create an instance of " + Database.class.getCanonicalName());
        }
        n.t.e database = (n.t.e) newInstance;
        n.v.a.c openHelper = database.d(configuration);
        database.c = openHelper;
        if (openHelper instanceof n.t.g) {
            ((n.t.g) openHelper).f = configuration;
        }
        // The write-ahead flag follows the mode actually chosen above, so low-RAM devices get
        // false.
        if (configuration.e != writeAheadLoggingMode) {
            writeAheadLogging = false;
        }
        openHelper.a(writeAheadLogging);
        database.g = null;
        database.b_3 = configuration.f;
        new ArrayDeque<>();
        database.e = false;
        database.f = writeAheadLogging;
        t.y.c.j.d(database, "Room.databaseBuilder(con\u2026java, \"welleVex.db\").build()");
        return (Database) database;
    }
}
