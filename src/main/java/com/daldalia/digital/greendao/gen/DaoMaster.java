/*
 * Sets up the SQLite schema for four entity tables through greenDAO and hands out sessions over
 * it. An OpenHelper subclass opens the database file, and on first open onCreate calls
 * createAllTables. The DaoMaster constructor then registers each DAO class's config, and
 * newSession passes those configs to a DaoSession that builds the DAO objects. The four DAO
 * classes in createAllTables, dropAllTables and the constructor must stay the same so that tables,
 * configs and session lookups line up.
 */
package com.daldalia.digital.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every helper as the database version; raising it makes Android call onUpgrade on
     * devices that hold an older file, and in DevOpenHelper that deletes all rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        LocalPracticeBeanDao.createTable(db, ifNotExists);
        LocalIconBeanDao.createTable(db, ifNotExists);
        LocalPermissionBeanDao.createTable(db, ifNotExists);
        LocalTenantBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LocalPracticeBeanDao.dropTable(db, ifExists);
        LocalIconBeanDao.dropTable(db, ifExists);
        LocalPermissionBeanDao.dropTable(db, ifExists);
        LocalTenantBeanDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate runs only on a new file, or in DevOpenHelper
            // right after every table was dropped, so no table should exist yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each config is keyed by its DAO class. DaoSession looks these keys up, so a DAO left out
        // here makes its session lookup return null.
        registerDaoClass(LocalPracticeBeanDao.class);
        registerDaoClass(LocalIconBeanDao.class);
        registerDaoClass(LocalPermissionBeanDao.class);
        registerDaoClass(LocalTenantBeanDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope keeps one entity object per key for the life of the returned session, so
        // repeated loads of the same row return the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Builds a new helper and a writable connection on every call.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
