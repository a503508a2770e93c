/*
 * Maps LocalPermissionBean objects to a two-column SQLite table through greenDAO: an autoincrement
 * _id key and a nullable PERMISSION text. The Properties ordinals fix each column's position, and
 * the bind and read methods rely on it. bindValues fills statement slots 1 and 2, and readEntity
 * reads the columns at offset and offset + 1. After an insert, the new row id is written back into
 * the entity's key.
 */
package com.daldalia.digital.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldalia.digital.A25175Bean.LocalPermissionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_PERMISSION_BEAN".
*/
public class LocalPermissionBeanDao extends AbstractDao<LocalPermissionBean, Long> {

    public static final String TABLENAME = "LOCAL_PERMISSION_BEAN";

    /**
     * Properties of entity LocalPermissionBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the CREATE TABLE order and the cursor offsets below. true
         * marks key as the primary key, stored in _id.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Permission = new Property(1, String.class, "permission", false, "PERMISSION");
    }


    public LocalPermissionBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPermissionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the statement does nothing on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PERMISSION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"PERMISSION\" TEXT);"); // 1: permission
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PERMISSION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPermissionBean entity) {
        // Clearing first leaves a null field unbound, so it is written as NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // A null key leaves slot 1 as NULL, which lets AUTOINCREMENT choose the id on insert.
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(2, permission);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPermissionBean entity) {
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(2, permission);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offsets are relative, so the entity can be read from a row whose columns start later,
        // such as a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPermissionBean readEntity(Cursor cursor, int offset) {
        LocalPermissionBean entity = new LocalPermissionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // permission
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPermissionBean entity, int offset) {
        // Overwrites both fields of an existing object, nulls included.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPermission(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPermissionBean entity, long rowId) {
        // Stores SQLite's row id as the key; the third insert into a new table gets 3. The same
        // object can then be updated or deleted.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPermissionBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPermissionBean entity) {
        // A null entity throws here, while getKey returns null for it.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
