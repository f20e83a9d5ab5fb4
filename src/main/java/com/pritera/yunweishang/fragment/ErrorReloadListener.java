/*
 * Click handler bound to the base fragment's error view. reload() then hands the fragment's reload
 * listener that same error view.
 */
package com.pritera.yunweishang.fragment;

import android.view.View;

/**
 * Tap on the error view: hides it and loads the fragment again.
 */
class ErrorReloadListener implements View.OnClickListener {
    final BaseFragment fragment;

    ErrorReloadListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        fragment.reload();
    }
}
