/*
 * Maps LocalPracticeBean objects to rows of the LOCAL_PRACTICE_BEAN table for greenDAO's
 * AbstractDao, which calls these methods for inserts, updates and loads. The static createTable
 * and dropTable build and remove the three-column schema. The bindValues overloads write an entity
 * into a prepared statement, the readEntity methods and readKey read it back from a cursor, and
 * updateKeyAfterInsert copies the new row id into the entity. Column order is shared by all of
 * them: key at 0, order at 1 and accuracy at 2, which are statement positions 1 to 3.
 */
package com.daldalia.digital.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldalia.digital.A25175Bean.Exam.LocalPracticeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_PRACTICE_BEAN".
*/
public class LocalPracticeBeanDao extends AbstractDao<LocalPracticeBean, Long> {

    public static final String TABLENAME = "LOCAL_PRACTICE_BEAN";

    /**
     * Properties of entity LocalPracticeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is the column's index in a cursor, and the last is its
         * SQL name; the primary key is the Android-style "_id" column.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        /**
         * The column is named ORDER, an SQL keyword, which is why every SQL string here puts it in
         * double quotes.
         */
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
        public final static Property Accuracy = new Property(2, int.class, "accuracy", false, "ACCURACY");
    }


    public LocalPracticeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalPracticeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // When no key is bound, SQLite's AUTOINCREMENT assigns the id. The two int fields are NOT
        // NULL because they are Java primitives and always have a value.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_PRACTICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"ORDER\" INTEGER NOT NULL ," + // 1: order
                "\"ACCURACY\" INTEGER NOT NULL );"); // 2: accuracy
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_PRACTICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalPracticeBean entity) {
        // Clearing first matters because a statement can be reused; otherwise a key bound for an
        // earlier entity would remain bound when this one has none.
        stmt.clearBindings();
 
        Long key = entity.getKey();
        // A null key leaves position 1 unbound, so it inserts as NULL and SQLite generates the id.
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getOrder());
        stmt.bindLong(3, entity.getAccuracy());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalPracticeBean entity) {
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getOrder());
        stmt.bindLong(3, entity.getAccuracy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider cursor, for example after
        // another table's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalPracticeBean readEntity(Cursor cursor, int offset) {
        // Order and accuracy are read with getInt and no null check; the schema's NOT NULL keeps
        // that safe.
        LocalPracticeBean entity = new LocalPracticeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.getInt(offset + 1), // order
            cursor.getInt(offset + 2) // accuracy
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalPracticeBean entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
        entity.setAccuracy(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalPracticeBean entity, long rowId) {
        // After an insert the generated row id becomes the entity's key, so later updates and
        // deletes can find the row.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalPracticeBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalPracticeBean entity) {
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
