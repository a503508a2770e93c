/*
 * Maps LocalTenantBean objects to rows of the LOCAL_TENANT_BEAN table for greenDAO's AbstractDao:
 * one integer key column plus ten TEXT columns. Nine fields are plain strings. The two
 * List<String> fields pass through the entity's StringConverter in both directions: the bindValues
 * overloads turn each list into one string for the statement, and the readEntity methods turn the
 * stored string back into a list. Every method relies on the same column order, with cursor index
 * n matching statement position n + 1, so adding or moving a column means changing createTable,
 * Properties, both bindValues overloads and both readEntity methods together.
 */
package com.daldalia.digital.greendao.gen;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean;
import com.daldalia.digital.A25175Bean.Meal.LocalTenantBean.StringConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOCAL_TENANT_BEAN".
*/
public class LocalTenantBeanDao extends AbstractDao<LocalTenantBean, Long> {

    public static final String TABLENAME = "LOCAL_TENANT_BEAN";

    /**
     * Properties of entity LocalTenantBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's cursor index, used by readEntity with the offset; the key is
         * the only property flagged as primary key.
         */
        public final static Property Key = new Property(0, Long.class, "key", true, "_id");
        public final static Property DishId = new Property(1, String.class, "dishId", false, "DISH_ID");
        public final static Property DishName = new Property(2, String.class, "dishName", false, "DISH_NAME");
        public final static Property DishPic = new Property(3, String.class, "dishPic", false, "DISH_PIC");
        public final static Property DishNum = new Property(4, String.class, "dishNum", false, "DISH_NUM");
        public final static Property Price = new Property(5, String.class, "price", false, "PRICE");
        public final static Property ItemPrice = new Property(6, String.class, "itemPrice", false, "ITEM_PRICE");
        public final static Property SpecsId = new Property(7, String.class, "specsId", false, "SPECS_ID");
        public final static Property Choose = new Property(8, String.class, "choose", false, "CHOOSE");
        /**
         * The declared type is String because the column stores the converted text, while the
         * entity field is a List<String>.
         */
        public final static Property AttributeDetailIds = new Property(9, String.class, "attributeDetailIds", false, "ATTRIBUTE_DETAIL_IDS");
        public final static Property FeedIds = new Property(10, String.class, "feedIds", false, "FEED_IDS");
    }

    /**
     * Each list column has its own converter instance. Both are created with the DAO and used for
     * every bind and read.
     */
    private final StringConverter attributeDetailIdsConverter = new StringConverter();
    private final StringConverter feedIdsConverter = new StringConverter();

    public LocalTenantBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalTenantBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except the key can be NULL, which matches the null checks in bindValues and
        // readEntity; a null key lets SQLite's AUTOINCREMENT pick the id.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_TENANT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: key
                "\"DISH_ID\" TEXT," + // 1: dishId
                "\"DISH_NAME\" TEXT," + // 2: dishName
                "\"DISH_PIC\" TEXT," + // 3: dishPic
                "\"DISH_NUM\" TEXT," + // 4: dishNum
                "\"PRICE\" TEXT," + // 5: price
                "\"ITEM_PRICE\" TEXT," + // 6: itemPrice
                "\"SPECS_ID\" TEXT," + // 7: specsId
                "\"CHOOSE\" TEXT," + // 8: choose
                "\"ATTRIBUTE_DETAIL_IDS\" TEXT," + // 9: attributeDetailIds
                "\"FEED_IDS\" TEXT);"); // 10: feedIds
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_TENANT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalTenantBean entity) {
        // Bindings persist on a reused statement, so they are cleared first; any null field
        // skipped below then inserts as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        // With no key, position 1 stays unbound and the insert gets a generated id, which
        // updateKeyAfterInsert then stores on the entity.
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String dishId = entity.getDishId();
        if (dishId != null) {
            stmt.bindString(2, dishId);
        }
 
        String dishName = entity.getDishName();
        if (dishName != null) {
            stmt.bindString(3, dishName);
        }
 
        String dishPic = entity.getDishPic();
        if (dishPic != null) {
            stmt.bindString(4, dishPic);
        }
 
        String dishNum = entity.getDishNum();
        if (dishNum != null) {
            stmt.bindString(5, dishNum);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }
 
        String itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindString(7, itemPrice);
        }
 
        String specsId = entity.getSpecsId();
        if (specsId != null) {
            stmt.bindString(8, specsId);
        }
 
        String choose = entity.getChoose();
        if (choose != null) {
            stmt.bindString(9, choose);
        }
 
        // The converter runs only for a non-null list, so a null list is stored as NULL. Whatever
        // text the converter returns is stored as is.
        List<String> attributeDetailIds = entity.getAttributeDetailIds();
        if (attributeDetailIds != null) {
            stmt.bindString(10, attributeDetailIdsConverter.convertToDatabaseValue(attributeDetailIds));
        }
 
        List<String> feedIds = entity.getFeedIds();
        if (feedIds != null) {
            stmt.bindString(11, feedIdsConverter.convertToDatabaseValue(feedIds));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but on Android's SQLiteStatement; the two
     * must change together or rows will differ by which statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalTenantBean entity) {
        stmt.clearBindings();
 
        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
 
        String dishId = entity.getDishId();
        if (dishId != null) {
            stmt.bindString(2, dishId);
        }
 
        String dishName = entity.getDishName();
        if (dishName != null) {
            stmt.bindString(3, dishName);
        }
 
        String dishPic = entity.getDishPic();
        if (dishPic != null) {
            stmt.bindString(4, dishPic);
        }
 
        String dishNum = entity.getDishNum();
        if (dishNum != null) {
            stmt.bindString(5, dishNum);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(6, price);
        }
 
        String itemPrice = entity.getItemPrice();
        if (itemPrice != null) {
            stmt.bindString(7, itemPrice);
        }
 
        String specsId = entity.getSpecsId();
        if (specsId != null) {
            stmt.bindString(8, specsId);
        }
 
        String choose = entity.getChoose();
        if (choose != null) {
            stmt.bindString(9, choose);
        }
 
        List<String> attributeDetailIds = entity.getAttributeDetailIds();
        if (attributeDetailIds != null) {
            stmt.bindString(10, attributeDetailIdsConverter.convertToDatabaseValue(attributeDetailIds));
        }
 
        List<String> feedIds = entity.getFeedIds();
        if (feedIds != null) {
            stmt.bindString(11, feedIdsConverter.convertToDatabaseValue(feedIds));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 from the offset, the same place readEntity reads it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LocalTenantBean readEntity(Cursor cursor, int offset) {
        // A NULL column becomes null in the entity. For the two list columns the converter is then
        // not called, so it never receives a null string from here.
        LocalTenantBean entity = new LocalTenantBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dishId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dishName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dishPic
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dishNum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // itemPrice
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // specsId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // choose
            cursor.isNull(offset + 9) ? null : attributeDetailIdsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // attributeDetailIds
            cursor.isNull(offset + 10) ? null : feedIdsConverter.convertToEntityProperty(cursor.getString(offset + 10)) // feedIds
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LocalTenantBean entity, int offset) {
        // Refills an existing entity instead of creating one, setting all eleven fields from the
        // same columns as the constructor path.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDishId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDishName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDishPic(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDishNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemPrice(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpecsId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChoose(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // The converter builds a new list from the stored text; a NULL column sets the field to
        // null rather than to an empty list.
        entity.setAttributeDetailIds(cursor.isNull(offset + 9) ? null : attributeDetailIdsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setFeedIds(cursor.isNull(offset + 10) ? null : feedIdsConverter.convertToEntityProperty(cursor.getString(offset + 10)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LocalTenantBean entity, long rowId) {
        // Copies the generated row id into the entity so it matches the stored row.
        entity.setKey(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LocalTenantBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LocalTenantBean entity) {
        // A null key means the entity has not been inserted yet, since inserts fill the key
        // through updateKeyAfterInsert.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
