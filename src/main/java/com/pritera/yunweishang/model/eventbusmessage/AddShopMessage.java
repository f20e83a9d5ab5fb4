/*
 * Event-bus message that carries a drawable and a position array along with the message code
 * handed to BaseEventBusMessage.
 */
package com.pritera.yunweishang.model.eventbusmessage;

import android.graphics.drawable.Drawable;

public class AddShopMessage extends BaseEventBusMessage {

    public Drawable     drawable;
    
    /**
     * Stored as the reference passed in, with no copy made.
     */
    public int[]        location;
    
    public AddShopMessage(Drawable drawable, int[] location,int what) {
        super(what);
        this.drawable = drawable;
        this.location = location;
    }
    
}
