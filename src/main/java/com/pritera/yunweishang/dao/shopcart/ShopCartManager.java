/*
 * Keeps the shopping cart in a local SQLite table, with one row per product id. getItemDao builds
 * a new master, session and DAO over the shared helper's writable database on every call, so every
 * lookup runs a fresh query. setQuantity is the central write: a quantity of 0 or less deletes the
 * row, and any other value inserts or updates it. addOne and removeOne work out the new quantity
 * from the stored row and then call setQuantity.
 */
package com.pritera.yunweishang.dao.shopcart;

import android.content.Context;

import com.pritera.yunweishang.model.Product;

import java.util.Date;
import java.util.List;

public class ShopCartManager
{
	/**
	 * Static, so the first constructor creates it and every later instance reuses the same
	 * database file.
	 */
	private static ShopCartDaoMaster.ShopCartDevOpenHelper helper;

	private static ShopCartManager instance;

	public static ShopCartManager getInstance(Context ctx)
	{
		if (instance == null)
		{
			instance = new ShopCartManager(ctx);
		}
		return instance;
	}

	public ShopCartManager(Context context)
	{
		// The application context outlives any activity passed in, so the static helper does not
		// hold on to one.
		context = context.getApplicationContext();
		if (helper == null)
		{
			synchronized (this)
			{
				if (helper == null)
				{
					helper = new ShopCartDaoMaster.ShopCartDevOpenHelper(context, "shopcartitem-db", null);
				}
			}
		}
	}

	private ShopCartItem findItem(Product product)
	{
		de.greenrobot.dao.query.QueryBuilder<ShopCartItem> queryBuilder = getItemDao().queryBuilder();
		// If several rows share a product id, only the first returned is used.
		queryBuilder.where(ShopCartItemDao.Properties.productId.eq(product.productId));
		List<ShopCartItem> list = queryBuilder.list();
		if (list == null || list.isEmpty())
		{
			return null;
		}
		else
		{
			return list.get(0);
		}
	}

	private ShopCartItem findOrCreateItem(Product product)
	{
		de.greenrobot.dao.query.QueryBuilder<ShopCartItem> queryBuilder = getItemDao().queryBuilder();
		queryBuilder.where(ShopCartItemDao.Properties.productId.eq(product.productId));
		List<ShopCartItem> list = queryBuilder.list();
		if (list == null || list.isEmpty())
		{
			// Not persisted here. The new item gets amount 1, an empty unit, the current time and
			// a null id, so a later insert assigns its key.
			return new ShopCartItem(null, product.productId, product.name, "", product.thumbUrl, product.retailPrice, 1, new Date(),
					product.stock);
		}
		else
		{
			return list.get(0);
		}
	}

	public int getQuantity(Product product)
	{
		// A null or invalid product reports 0 without touching the database.
		if (product == null || !product.isValidate())
		{
			return 0;
		}
		de.greenrobot.dao.query.QueryBuilder<ShopCartItem> queryBuilder = getItemDao().queryBuilder();
		queryBuilder.where(ShopCartItemDao.Properties.productId.eq(product.productId));
		List<ShopCartItem> list = queryBuilder.list();
		if (list == null || list.isEmpty())
		{
			return 0;
		}
		else
		{
			return list.get(0).getAmount();
		}
	}

	public void save(ShopCartItem item)
	{
		// An amount of 0 or less removes the row instead of storing it.
		if (item != null && item.getAmount() > 0)
		{
			if (item.getId() == null)
			{
				getItemDao().insert(item);
			}
			else
			{
				getItemDao().update(item);
			}
		}
		else if (item != null)
		{
			getItemDao().delete(item);
		}
	}

	public void setQuantity(Product product, int quantity)
	{
		if (quantity <= 0)
		{
			removeItem(product);
		}
		else
		{
			ShopCartItem item = findItem(product);
			if (item == null)
			{
				// findItem just returned null, so this always builds a new item from the product's
				// fields.
				item = findOrCreateItem(product);
				item.setAmount(quantity);
				getItemDao().insert(item);
			}
			else
			{
				item.setAmount(quantity);
				getItemDao().update(item);
			}
		}
	}

	public void addOne(Product product)
	{
		ShopCartItem item = findItem(product);
		// For example, a stored amount of 3 becomes 4; with no row the result is 1, which
		// setQuantity inserts.
		int currentQuantity = (item == null ? 1 : item.getAmount() + 1);

		setQuantity(product, currentQuantity);
	}

	public void removeOne(Product product)
	{
		ShopCartItem item = findItem(product);
		int currentQuantity = (item == null ? 0 : item.getAmount() - 1);
		// A stored 1 drops to 0 and setQuantity deletes the row; with no row the value stays 0 and
		// removeItem finds nothing to delete.
		currentQuantity = currentQuantity < 0 ? 0 : currentQuantity;
		setQuantity(product, currentQuantity);
	}

	public void removeItem(Product product)
	{
		ShopCartItem item = findItem(product);
		if (item != null)
		{
			getItemDao().delete(item);
		}
	}

	public int totalCount()
	{
		List<ShopCartItem> items = listItems();

		int total = 0;
		if (items != null)
		{
			for (ShopCartItem item : items)
			{
				// Sums amounts, not rows: items with amounts 3 and 2 give 5.
				total += item.getAmount();
			}
		}

		return total;
	}

	public List<ShopCartItem> listItems()
	{
		de.greenrobot.dao.query.QueryBuilder<ShopCartItem> queryBuilder = getItemDao().queryBuilder();

		return queryBuilder.list();
	}

	/**
	 * Only the fields kept in the cart are copied; the unit and amount do not reach the Product.
	 */
	public Product toProduct(ShopCartItem item)
	{
		Product p = new Product();
		p.productId = item.getProductId();
		p.name = item.getProductName();
		p.thumbUrl = item.getProductImage();
		p.retailPrice = item.getPrice();
		p.stock = item.getStock();
		return p;
	}

	public void clear()
	{
		List<ShopCartItem> list = listItems();
		if (list != null)
		{
			for (ShopCartItem item : list)
			{
				// Each delete goes through a DAO built by a separate getItemDao call.
				getItemDao().delete(item);
			}
		}
	}

	public ShopCartItemDao getItemDao()
	{
		return new ShopCartDaoMaster(helper.getWritableDatabase()).newSession().getShopCartItemDao();
	}

}
