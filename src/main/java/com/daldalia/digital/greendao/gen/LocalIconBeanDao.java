/*
 * Maps LocalIconBean objects to rows of a nine-column SQLite table and back. Properties gives each
 * field its column index and name, and createTable and dropTable manage the table. bindValues
 * writes an entity into an insert or update statement, and readEntity and readKey rebuild entities
 * from a cursor. AbstractDao calls these hooks and uses updateKeyAfterInsert to put the new row id
 * into the entity. Column order in Properties, createTable, the bind indexes and the cursor
 * offsets must all match.
 */
package com.daldalia.digital.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldalia.digital.A25175Bean.LocalIconBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_ICON_BEAN".
*/
public class LocalIconBeanDao extends AbstractDao<LocalIconBean, Long> {

    public static final String TABLENAME = "LOCAL_ICON_BEAN";

    /**
     * Properties of entity LocalIconBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's index and must equal its position in CREATE TABLE;
         * the fourth marks the primary key, stored in SQLite's _id column.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Permission = new Property(2, String.class, "permission", false, "PERMISSION");
        public final static Property TargetActivity = new Property(3, String.class, "targetActivity", false, "TARGET_ACTIVITY");
        /**
         * Primitive types here, unlike the nullable Long and String fields above, map to NOT NULL
         * columns in createTable.
         */
        public final static Property Icon = new Property(4, int.class, "icon", false, "ICON");
        public final static Property HasPermission = new Property(5, boolean.class, "hasPermission", false, "HAS_PERMISSION");
        public final static Property IsCommon = new Property(6, boolean.class, "isCommon", false, "IS_COMMON");
        public final static Property Mode = new Property(7, int.class, "mode", false, "MODE");
        public final static Property Order = new Property(8, int.class, "order", false, "ORDER");
    }


    public LocalIconBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalIconBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true lets the call run on a database where the table may already exist without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_ICON_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"NAME\" TEXT," + // 1: name
                "\"PERMISSION\" TEXT," + // 2: permission
                "\"TARGET_ACTIVITY\" TEXT," + // 3: targetActivity
                "\"ICON\" INTEGER NOT NULL ," + // 4: icon
                "\"HAS_PERMISSION\" INTEGER NOT NULL ," + // 5: hasPermission
                "\"IS_COMMON\" INTEGER NOT NULL ," + // 6: isCommon
                "\"MODE\" INTEGER NOT NULL ," + // 7: mode
                "\"ORDER\" INTEGER NOT NULL );"); // 8: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_ICON_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalIconBean entity) {
        // Statements are reused across entities, so clearing first makes a null field bind as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // Bind positions are one-based, one above the property index. A null key stays unbound, so
        // the row goes in with a NULL _id and AUTOINCREMENT picks the next row id.
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(3, permission);
        }
 
        String targetActivity = entity.getTargetActivity();
        if (targetActivity != null) {
            stmt.bindString(4, targetActivity);
        }
        stmt.bindLong(5, entity.getIcon());
        // Booleans are stored as 1 or 0 in an INTEGER column; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(6, entity.getHasPermission() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCommon() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
        stmt.bindLong(9, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalIconBean entity) {
        // Same bindings as the Database overload above, for callers that hold a raw Android
        // SQLiteStatement; both must change together.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String permission = entity.getPermission();
        if (permission != null) {
            stmt.bindString(3, permission);
        }
 
        String targetActivity = entity.getTargetActivity();
        if (targetActivity != null) {
            stmt.bindString(4, targetActivity);
        }
        stmt.bindLong(5, entity.getIcon());
        stmt.bindLong(6, entity.getHasPermission() ? 1L: 0L);
        stmt.bindLong(7, entity.getIsCommon() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
        stmt.bindLong(9, entity.getOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so a query that selects other
        // columns first still reads the right ones; the key is the first of the nine.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalIconBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they come back as null; the NOT NULL columns
        // are read directly.
        LocalIconBean entity = new LocalIconBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // permission
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // targetActivity
            cursor.getInt(offset + 4), // icon
            cursor.getShort(offset + 5) != 0, // hasPermission
            cursor.getShort(offset + 6) != 0, // isCommon
            cursor.getInt(offset + 7), // mode
            cursor.getInt(offset + 8) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalIconBean entity, int offset) {
        // Fills an existing object instead of building a new one, so identity-scoped instances
        // held elsewhere see the reloaded values.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPermission(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTargetActivity(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.getInt(offset + 4));
        entity.setHasPermission(cursor.getShort(offset + 5) != 0);
        entity.setIsCommon(cursor.getShort(offset + 6) != 0);
        entity.setMode(cursor.getInt(offset + 7));
        entity.setOrder(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalIconBean entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so an entity inserted with a null key
        // has its key set afterwards.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalIconBean entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalIconBean entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the DAO run update statements for this entity.
        return true;
    }
    
}
