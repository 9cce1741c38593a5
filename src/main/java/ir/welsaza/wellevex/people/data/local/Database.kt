/*
 * Abstract Room database base class that declares no entities or DAOs.
 */
package ir.welsaza.wellevex.people.data.local

import androidx.room.RoomDatabase

abstract class Database : RoomDatabase() {}
