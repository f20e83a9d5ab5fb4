/*
 * Handles the add and delete buttons of mall product rows, each carrying its Product as tag. It
 * changes the cart through the owning adapter's ShopCartManager and posts EventBus messages.
 * Adding is refused with a toast when stock is zero; otherwise the message also carries the row
 * image's drawable and its window position, so a subscriber can start from where the image sits on
 * screen.
 */
package com.pritera.yunweishang.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.model.Product;
import com.pritera.yunweishang.model.eventbusmessage.AddShopMessage;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;
import com.pritera.yunweishang.util.ToastUtil;

import de.greenrobot.event.EventBus;

class MallProductClickListener implements View.OnClickListener {
    /**
     * Gives access to the adapter's context and cart manager.
     */
    final MallProductAdapter owner;

    MallProductClickListener(MallProductAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Product product = (Product) v.getTag();
        BaseEventBusMessage eventBusMessage;
        switch (v.getId()) {
            case R.id.mall_right_item_add:
                // A stock of zero returns before the cart is touched or any message is posted.
                if(product.stock == 0){
                    ToastUtil.show(owner.context,"亲，暂时没有库存哦");
                    return;
                }
                owner.cartDao.addOne(product);
                // getItemView stores the holder on the add button under this key.
                MallProductAdapter.ProductViewHolder holder = (MallProductAdapter.ProductViewHolder) v.getTag(R.id.image_view_tag);
                // Filled with the x and y of the image in window coordinates.
                int[] location = new int[2];
                holder.image.getLocationInWindow(location);
                Drawable drawable = holder.image.getDrawable();
                EventBus.getDefault().post(new AddShopMessage(drawable, location, BaseEventBusMessage.SHOP_ADD));
                break;
            case R.id.mall_right_item_delete:
                // Delete posts only a cart-count refresh; the list itself is not redrawn here.
                owner.cartDao.removeOne(product);
                eventBusMessage = new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT);
                EventBus.getDefault().post(eventBusMessage);
                break;
            default:
                break;
        }
    }
}
