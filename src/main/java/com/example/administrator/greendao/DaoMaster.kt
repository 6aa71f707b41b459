package com.example.administrator.greendao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.greenrobot.greendao.AbstractDaoMaster
import org.greenrobot.greendao.database.Database
import org.greenrobot.greendao.database.DatabaseOpenHelper
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.identityscope.IdentityScopeType

/**
 * greenDAO master written by hand, since the app declares no @Entity and the generator makes
 * nothing then. It registers no DAOs and creates no tables; it only opens the database.
 */
class DaoMaster(db: Database) : AbstractDaoMaster(db, SCHEMA_VERSION) {

    /**
     * Wraps a platform SQLiteDatabase in greenDAO's StandardDatabase, so both constructors reach
     * the same AbstractDaoMaster state.
     */
    constructor(db: SQLiteDatabase) : this(StandardDatabase(db))

    override fun newSession(): DaoSession = DaoSession(db)

    /**
     * The identity scope type is not used; every session is built the same way.
     */
    override fun newSession(type: IdentityScopeType): DaoSession = DaoSession(db)

    companion object {
        // Given to both the master and OpenHelper. Raising it makes an existing database file go
        // through onUpgrade when it is next opened.
        const val SCHEMA_VERSION = 1
    }

    abstract class OpenHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
            DatabaseOpenHelper(context, name, factory, SCHEMA_VERSION)

    /**
     * Development helper: on a schema upgrade it would drop all tables and create them again;
     * with no tables there is nothing to drop.
     */
    class DevOpenHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
            OpenHelper(context, name, factory) {
        override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
            // Nothing is dropped first. With no tables declared, an upgrade only runs onCreate
            // again.
            onCreate(db)
        }
    }
}
