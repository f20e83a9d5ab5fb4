/*
 * Gives one session its own item DAO. The constructor clones the registered config, so the
 * identity scope set here belongs only to this session. It then builds the DAO and registers it
 * for ShopCartItem, which routes the session's entity operations to it.
 */
package com.pritera.yunweishang.dao.shopcart;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class ShopCartSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    private final ShopCartItemDao shopCartItemDao;

    public ShopCartSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        daoConfig = daoConfigMap.get(ShopCartItemDao.class).clone();
        daoConfig.initIdentityScope(type);

        shopCartItemDao = new ShopCartItemDao(daoConfig, this);

        registerDao(ShopCartItem.class, shopCartItemDao);
    }
    
    public ShopCartItemDao getShopCartItemDao() {
        return shopCartItemDao;
    }

}
