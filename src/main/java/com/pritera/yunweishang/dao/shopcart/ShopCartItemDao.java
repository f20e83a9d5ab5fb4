/*
 * Maps ShopCartItem onto the SHOP_CART_ITEM table for greenDAO. Each Property gives a field's
 * index, Java type, name and column. That index must match three things: the column order in
 * createTable, the bind slot in bindValues (index plus one) and the cursor position in readEntity
 * (offset plus index). Writes pass an entity through bindValues into a prepared statement. After
 * an insert, updateKeyAfterInsert copies the generated row id back into the entity. Reads build
 * entities from cursor rows through readEntity, and the three-argument form refreshes only id and
 * amount of an existing object.
 */
package com.pritera.yunweishang.dao.shopcart;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class ShopCartItemDao extends AbstractDao<ShopCartItem, Long> {
    public static final String TABLENAME = "SHOP_CART_ITEM";

    public static class Properties {
        /**
         * The true flag marks the primary key, mapped to the "_id" column at index 0.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "_id");
        public static final Property productId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public static final Property productName = new Property(2, String.class, "productName", false, "PRODUCT_NAME");
        public static final Property unit = new Property(3, String.class, "unit", false, "UNIT");
        public static final Property productImage = new Property(4, String.class, "productImage", false, "PRODUCT_IMAGE");
        public static final Property price = new Property(5, Float.class, "price", false, "PRICE");
        public static final Property amount = new Property(6, Integer.class, "amount", false, "AMOUNT");
        public static final Property addTime = new Property(7, Date.class, "addTime", false, "ADD_TIME");
        public static final Property stock = new Property(8, Long.class, "stock", false, "STOCK");
    }

    public ShopCartItemDao(DaoConfig config, ShopCartSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix makes CREATE fail when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SHOP_CART_ITEM' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PRODUCT_ID' TEXT NOT NULL ," + // 1: productId
                "'PRODUCT_NAME' TEXT NOT NULL ," + // 2: productName
                "'UNIT' TEXT," + // 3: unit
                "'PRODUCT_IMAGE' TEXT," + // 4: productImage
                "'PRICE' REAL," + // 5: price
                "'AMOUNT' INTEGER," + // 6: amount
                "'ADD_TIME' INTEGER," + // 7: addTime
                "'STOCK' INTEGER" + // 8: stock
                ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOP_CART_ITEM'";
        db.execSQL(sql);
    }

    /** Binds the entity's values to the insert/update statement. */
    protected void bindValues(SQLiteStatement stmt, ShopCartItem entity) {
        // The statement is reused across entities; clearing first makes a null field bind as SQL
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Slot is property index plus one because SQLite bind positions start at 1; a null id
            // leaves the slot NULL so AUTOINCREMENT assigns the key.
            stmt.bindLong(1, id);
        }
        // Bound without a null check to match the NOT NULL columns, so productId and productName
        // must be set before insert or update.
        stmt.bindString(2, entity.getProductId());
        stmt.bindString(3, entity.getProductName());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(4, unit);
        }
 
        String productImage = entity.getProductImage();
        if (productImage != null) {
            stmt.bindString(5, productImage);
        }
 
        Float price = entity.getPrice();
        if (price != null) {
            // The Float is widened to double for the REAL column.
            stmt.bindDouble(6, price);
        }
 
        Integer amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(7, amount);
        }
 
        Date addTime = entity.getAddTime();
        if (addTime != null) {
            // For example, a Date at epoch zero is stored as 0 and read back as the same instant.
            stmt.bindLong(8, addTime.getTime());
        }
 
        Long stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(9, stock);
        }
    }

    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; the id sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public ShopCartItem readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, since the typed getters may return 0 for
        // NULL and a missing price or amount would come back as zero; the two NOT NULL text
        // columns are read directly.
        ShopCartItem entity = new ShopCartItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // productId
            cursor.getString(offset + 2), // productName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // unit
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productImage
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // price
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // amount
            cursor.isNull(offset + 7) ? null : new java.util.Date(cursor.getLong(offset + 7)), // addTime
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // stock
        );
        return entity;
    }

    /**
     * Refreshes an existing entity from its row. Only id and amount can change on a stored item;
     * the other fields are fixed when it is built.
     */
    protected void readEntity(Cursor cursor, ShopCartItem entity, int offset) {
        // All nine columns are read into a temporary item, but only id and amount are copied, so
        // the target's other fields stay as they were.
        ShopCartItem read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setAmount(read.getAmount());
    }

    protected Long updateKeyAfterInsert(ShopCartItem entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's rowId is the _id value, so it doubles as
        // the key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(ShopCartItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    protected boolean isEntityUpdateable() {
        return true;
    }

}
