/*
 * Room database implementation holding one User table whose only column is an integer primary key
 * id. createOpenHelper wraps an OpenHelperCallback for schema version 1 in a RoomOpenHelper, which
 * creates the tables on first open, checks on each open that User still matches the expected
 * shape, and then records the database and starts change tracking. clearAllTables empties User
 * inside a transaction and then compacts the file, and createInvalidationTracker registers User so
 * that observers of it are notified of changes.
 */
package ir.welsaza.wellevex.people.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class Database_Impl extends ir.welsaza.wellevex.people.data.local.Database {

    public final class OpenHelperCallback extends RoomOpenHelper.Delegate {
        public OpenHelperCallback(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table keeps the identity hash in row 42, and RoomOpenHelper compares it
            // with the hash given at open time.
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '191d6d744e7a229681a45fe738570885')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase database) {
            // Only User is dropped; room_master_table is left in place.
            database.execSQL("DROP TABLE IF EXISTS `User`");
        }

        @Override
        public void onCreate(SupportSQLiteDatabase database) {
        }

        @Override
        public void onOpen(SupportSQLiteDatabase database) {
            // Storing the handle before starting the invalidation tracker lets change
            // notifications for User work on this connection.
            mDatabase = database;
            internalInitInvalidationTracker(database);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(1);
            // id is a not-null INTEGER at primary-key position 1 with no default value.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("User", columns, foreignKeys, indices);

            // Columns, foreign keys and indices currently present in the User table
            TableInfo found = TableInfo.read(database, "User");
            // A mismatch returns an invalid result carrying the expected and found table
            // descriptions, and Room refuses to open the database.
            if (!expected.equals(found)) {
                return new RoomOpenHelper.ValidationResult(false, "User(ir.welsaza.wellevex.people.data.local.entity.User).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        }
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since clearing blocks on disk I/O.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it is rolled back if it throws.
            beginTransaction();
            database.execSQL("DELETE FROM `User`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A full WAL checkpoint moves pending pages into the main file before VACUUM, and the
            // cursor is closed at once.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM runs after endTransaction() and only when inTransaction() is false. SQLite refuses VACUUM
            // inside an open transaction.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two hashes let RoomOpenHelper check the schema identity against room_master_table
        // when the database opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new OpenHelperCallback(1), "191d6d744e7a229681a45fe738570885", "15d9297a3511f169856cbea49967fa78");
        Context context = configuration.context;
        String name = configuration.name;
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // User is the only observed table, and there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTables, viewTables, "User");
    }
}
