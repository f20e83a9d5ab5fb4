/*
 * Lets the user type a new quantity for a cart line and applies it on confirm. The constructor
 * binds the input and both buttons to onClick. setItem must run before each show, so the field
 * starts at the line's amount and the confirm branch knows which line to change. Confirm either
 * stores the quantity through ShopCartManager and posts a refresh, or posts a delete for zero or
 * less. Both buttons always dismiss the dialog.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pritera.yunweishang.R;
import com.pritera.yunweishang.dao.shopcart.ShopCartItem;
import com.pritera.yunweishang.dao.shopcart.ShopCartManager;
import com.pritera.yunweishang.model.eventbusmessage.BaseEventBusMessage;

import de.greenrobot.event.EventBus;

/**
 * Edits the quantity of one cart line. One dialog serves every row of ShopcartAdapter: setItem
 * points it at the tapped line before show. A new quantity is stored and 101 posted (the cart
 * redraws its rows and total); zero posts 113 with the line, which ShopingCartListActivity
 * removes from the cart.
 */
public class QuantityDialog extends BaseDialog implements View.OnClickListener {

    EditText quantityInput;
    ShopCartItem item;

    public QuantityDialog(Context context) {
        super(context);
        setContentView(R.layout.quantity_dialog);
        quantityInput = (EditText) findViewById(R.id.quantityInput);
        findViewById(R.id.quantityCancel).setOnClickListener(this);
        findViewById(R.id.quantityEnsure).setOnClickListener(this);
    }

    public void setItem(ShopCartItem item) {
        this.item = item;
        // Concatenation makes a String, so setText always receives text whatever numeric type the
        // amount has.
        quantityInput.setText("" + item.getAmount());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quantityEnsure:
                String text = quantityInput.getText().toString().trim();
                // An empty field changes nothing.
                if (!TextUtils.isEmpty(text)) {
                    // Text that is not a whole number, or that exceeds int range, makes parseInt
                    // throw NumberFormatException.
                    int quantity = Integer.parseInt(text);
                    // Negative values are treated like zero: both post the delete message and
                    // leave the stored amount unchanged.
                    if (quantity <= 0) {
                        EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.DELETE_PRODUCT, item));
                    } else {
                        ShopCartManager manager = ShopCartManager.getInstance(getContext());
                        // The item and the stored cart are both updated, so the row shows the new
                        // amount when the refresh redraws it.
                        item.setAmount(quantity);
                        manager.setQuantity(manager.toProduct(item), quantity);
                        EventBus.getDefault().post(new BaseEventBusMessage(BaseEventBusMessage.REFRESH_SHOPCART_COUNT));
                    }
                }
                dismiss();
                break;
            case R.id.quantityCancel:
                dismiss();
                break;
        }
    }
}
