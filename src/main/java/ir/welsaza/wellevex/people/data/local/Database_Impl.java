package ir.welsaza.wellevex.people.data.local;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import n.t.d;
import n.t.f_2;

/**
 * Database with one table, User, whose only column is an integer id primary key.
 */
public final class Database_Impl extends ir.welsaza.wellevex.people.data.local.Database {

    public static final class OpenHelperCallback extends f_2.a {
        public OpenHelperCallback(int version) {
            super(version);
        }

        @Override
        public void a(n.v.a.b database) {
            n.v.a.e.b tableDatabase = (n.v.a.e.b) database;
            // IF NOT EXISTS lets these statements run again on a file that already has the tables.
            tableDatabase.c.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            n.v.a.e.b masterTableDatabase = (n.v.a.e.b) database;
            masterTableDatabase.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            masterTableDatabase.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '191d6d744e7a229681a45fe738570885')");
        }

        /**
         * Compares the schema actually found in the file with the expected one and reports whether
         * they match.
         */
        @Override
        public f_2.b b(n.v.a.b database) {
            // Expected: column id, INTEGER, not null, primary-key position 1, no default, with no
            // foreign keys and no indices.
            HashMap<String, n.t.i.b.a> columns = new HashMap<>(1);
            columns.put("id", new n.t.i.b.a("id", "INTEGER", true, 1, null, 1));
            HashSet<n.t.i.b.b_2> foreignKeys = new HashSet<>(0);
            HashSet<n.t.i.b.d> indices = new HashSet<>(0);
            n.t.i.b expected = new n.t.i.b("User", columns, foreignKeys, indices);
            n.v.a.e.b frameworkDatabase = (n.v.a.e.b) database;

            // Columns currently present in the User table
            Cursor columnCursor = frameworkDatabase.c(new n.v.a.a("PRAGMA table_info(`User`)"));
            HashMap<String, n.t.i.b.a> foundColumns = new HashMap<>();
            try {
                // A missing table yields no rows, so foundColumns stays empty and the comparison
                // below fails.
                if (columnCursor.getColumnCount() > 0) {
                    int nameIndex = columnCursor.getColumnIndex("name");
                    int typeIndex = columnCursor.getColumnIndex("type");
                    int notNullIndex = columnCursor.getColumnIndex("notnull");
                    int primaryKeyIndex = columnCursor.getColumnIndex("pk");
                    int defaultValueIndex = columnCursor.getColumnIndex("dflt_value");
                    while (columnCursor.moveToNext()) {
                        String name = columnCursor.getString(nameIndex);
                        String type = columnCursor.getString(typeIndex);
                        // notnull is 0 or 1. pk is the column's 1-based position in the primary
                        // key, and 0 when the column is not part of it.
                        boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                        int primaryKeyPosition = columnCursor.getInt(primaryKeyIndex);
                        String defaultValue = columnCursor.getString(defaultValueIndex);
                        foundColumns.put(name, new n.t.i.b.a(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                    }
                }
            } finally {
                columnCursor.close();
            }

            // Foreign keys, only the first row (seq 0) of each key is used
            HashSet<n.t.i.b.b_2> foundForeignKeys = new HashSet<>();
            Cursor foreignKeyCursor = frameworkDatabase.c(new n.v.a.a("PRAGMA foreign_key_list(`User`)"));
            try {
                int idIndex = foreignKeyCursor.getColumnIndex("id");
                int sequenceIndex = foreignKeyCursor.getColumnIndex("seq");
                int tableIndex = foreignKeyCursor.getColumnIndex("table");
                int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
                int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
                // A composite key has one row per column, all with the same id. Taking only seq 0
                // adds each key once, with every column gathered from the mappings that share its
                // id.
                List<n.t.i.b.c> mappings = n.t.i.b.a(foreignKeyCursor);
                int count = foreignKeyCursor.getCount();
                for (int i = 0; i < count; i++) {
                    foreignKeyCursor.moveToPosition(i);
                    if (foreignKeyCursor.getInt(sequenceIndex) != 0) {
                        continue;
                    }
                    int id = foreignKeyCursor.getInt(idIndex);
                    ArrayList<String> fromColumns = new ArrayList<>();
                    ArrayList<String> toColumns = new ArrayList<>();
                    for (n.t.i.b.c mapping : mappings) {
                        if (mapping.c == id) {
                            fromColumns.add(mapping.h);
                            toColumns.add(mapping.i);
                        }
                    }
                    foundForeignKeys.add(new n.t.i.b.b_2(foreignKeyCursor.getString(tableIndex),
                            foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex),
                            fromColumns, toColumns));
                }
            } finally {
                foreignKeyCursor.close();
            }

            // Indices created by statements; null when they cannot be read
            HashSet<n.t.i.b.d> foundIndices;
            Cursor indexCursor = frameworkDatabase.c(new n.v.a.a("PRAGMA index_list(`User`)"));
            try {
                int nameIndex = indexCursor.getColumnIndex("name");
                int originIndex = indexCursor.getColumnIndex("origin");
                int uniqueIndex = indexCursor.getColumnIndex("unique");
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    foundIndices = null;
                } else {
                    foundIndices = new HashSet<>();
                    while (indexCursor.moveToNext()) {
                        // Origin "c" marks indices made by CREATE INDEX. Those that come from
                        // UNIQUE or PRIMARY KEY constraints are not compared.
                        if (!"c".equals(indexCursor.getString(originIndex))) {
                            continue;
                        }
                        n.t.i.b.d index = n.t.i.b.b(frameworkDatabase, indexCursor.getString(nameIndex),
                                indexCursor.getInt(uniqueIndex) == 1);
                        // A single unreadable index makes the whole set null, not a partial set.
                        if (index == null) {
                            foundIndices = null;
                            break;
                        }
                        foundIndices.add(index);
                    }
                }
            } finally {
                indexCursor.close();
            }

            n.t.i.b found = new n.t.i.b("User", foundColumns, foundForeignKeys, foundIndices);
            // Any difference returns a failure whose message prints both the expected and the
            // found schema.
            if (!expected.equals(found)) {
                return new f_2.b(false, "User(ir.welsaza.wellevex.people.data.local.entity.User).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
            }
            return new f_2.b(true, null);
        }
    }

    @Override
    public void b() {
        a();
        n.v.a.e.b database = (n.v.a.e.b) c.b();
        try {
            a();
            n.v.a.b writableDatabase = c.b();
            d.d(writableDatabase);
            ((n.v.a.e.b) writableDatabase).c.beginTransaction();
            database.c.execSQL("DELETE FROM `User`");
            n.v.a.e.b transactionDatabase = (n.v.a.e.b) c.b();
            transactionDatabase.c.setTransactionSuccessful();
        } finally {
            e();
            // The checkpoint cursor is closed at once, because only the checkpoint's side effect
            // is needed.
            database.c(new n.v.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM runs after e() and only when database.b() is false. SQLite refuses VACUUM
            // inside an open transaction.
            if (!database.b()) {
                database.c.execSQL("VACUUM");
            }
        }
    }

    @Override
    public n.v.a.c d(n.t.a configuration) {
        // Schema version 1. The first hash must match the one stored in room_master_table when the
        // tables are created.
        f_2 roomOpenHelper = new f_2(configuration, new OpenHelperCallback(1), "191d6d744e7a229681a45fe738570885", "15d9297a3511f169856cbea49967fa78");
        Context context = configuration.b;
        String name = configuration.c;
        // A null context throws before any file is opened.
        if (context != null) {
            return configuration.a.a(new n.v.a.c.b(context, name, roomOpenHelper));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public d c() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // User is the only tracked table. There are no shadow or view tables.
        return new d(this, shadowTables, viewTables, "User");
    }
}
