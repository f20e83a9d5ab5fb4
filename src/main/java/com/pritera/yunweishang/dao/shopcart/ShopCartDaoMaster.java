/*
 * Sets up the greenDAO schema for the cart, which has one table of items. The static helpers
 * create or drop that table, and the open helper creates it when the database file is first made.
 * The dev helper rebuilds the table on any version change. A master wraps an open database and
 * registers the item DAO class, which puts its config into daoConfigMap. It then hands out
 * sessions built from that map. Callers get a database from a helper, build a master over it, then
 * call newSession.
 */
package com.pritera.yunweishang.dao.shopcart;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

public class ShopCartDaoMaster extends AbstractDaoMaster {
    /**
     * Handed to SQLiteOpenHelper; raising it makes existing databases go through onUpgrade, which
     * in the dev helper wipes every stored cart row.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        ShopCartItemDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ShopCartItemDao.dropTable(db, ifExists);
    }
    
    public static abstract class ShopCartOpenHelper extends SQLiteOpenHelper {
        public ShopCartOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION+ Thread.currentThread().getName());
            // false means no IF NOT EXISTS, which is fine because onCreate runs only for a newly
            // created database file.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class ShopCartDevOpenHelper extends ShopCartOpenHelper {
        public ShopCartDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS lets the upgrade run even when the table is absent; all cart rows are
            // lost, then onCreate rebuilds an empty table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public ShopCartDaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // The ShopCartSession constructor looks up this class's entry in daoConfigMap, so the DAO
        // must be registered before any session is made.
        registerDaoClass(ShopCartItemDao.class);
    }
    
    public ShopCartSession newSession() {
        return new ShopCartSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public ShopCartSession newSession(IdentityScopeType type) {
        return new ShopCartSession(db, type, daoConfigMap);
    }
    
}
