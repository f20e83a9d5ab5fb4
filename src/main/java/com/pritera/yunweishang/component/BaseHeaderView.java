/*
 * A vertical LinearLayout whose constructor fixes the orientation, then runs the inflate hook and
 * then the init hook, so a subclass gets a vertical container with its layout already added.
 */
package com.pritera.yunweishang.component;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base of the list header and footer views. The constructor calls both layout hooks; a subclass
 * overrides one of them and inflates its layout into this view there. Subclass fields are not yet
 * initialised while the hooks run.
 */
public class BaseHeaderView extends LinearLayout {

    public BaseHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflateLayout();
        initHeaderView();
    }

    public void inflateLayout() {
    }

    public void initHeaderView() {
    }
}
