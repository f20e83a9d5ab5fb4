package com.pritera.yunweishang.dao.shopcart;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

public class ShopCartSession extends de.greenrobot.dao.c {

    private final de.greenrobot.dao.a.a_2 daoConfig;

    private final ShopCartItemDao shopCartItemDao;

    /**
     * Builds the one ShopCartItemDao for this session on the given database.
     */
    public ShopCartSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends de.greenrobot.dao.a_2<?, ?>>, de.greenrobot.dao.a.a_2> daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map holds no entry for ShopCartItemDao.class.
        daoConfig = daoConfigMap.get(ShopCartItemDao.class).a();
        daoConfig.a(type);

        shopCartItemDao = new ShopCartItemDao(daoConfig, this);

        a(ShopCartItem.class, shopCartItemDao);
    }
    
    public ShopCartItemDao getShopCartItemDao() {
        return shopCartItemDao;
    }

}
