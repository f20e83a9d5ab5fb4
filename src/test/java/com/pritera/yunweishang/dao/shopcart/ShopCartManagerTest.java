package com.pritera.yunweishang.dao.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritera.yunweishang.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopCartManagerTest {

    private static Product product(String id, float price) {
        Product p = new Product();
        p.productId = id;
        p.name = "商品" + id;
        p.retailPrice = price;
        p.stock = 9;
        return p;
    }

    @Test
    public void cartRowsAreCountedAddedRemovedAndCleared() {
        ShopCartManager cart = ShopCartManager.getInstance(RuntimeEnvironment.getApplication());
        cart.clear();
        Product tea = product("p1", 19.9f);
        Product cup = product("p2", 5f);

        cart.addOne(tea);
        cart.addOne(tea);
        cart.addOne(cup);
        assertEquals(2, cart.getQuantity(tea));
        assertEquals(3, cart.totalCount());
        List<ShopCartItem> items = cart.listItems();
        assertEquals(2, items.size());
        Product back = cart.toProduct(items.get(0));
        assertEquals("p1", back.productId);
        assertEquals(19.9f, back.retailPrice, 0f);
        assertEquals(9, back.stock);

        cart.removeOne(tea);
        assertEquals(1, cart.getQuantity(tea));
        cart.removeOne(tea);
        assertEquals(0, cart.getQuantity(tea));
        assertEquals(1, cart.listItems().size());
        assertEquals(0, cart.getQuantity(product("", 1f)));

        cart.clear();
        assertTrue(cart.listItems().isEmpty());
        assertEquals(0, cart.totalCount());
    }
}
