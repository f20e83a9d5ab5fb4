/*
 * Text watcher for the nickname edit screen. Only afterTextChanged does any work, reading the
 * field's final length after each edit.
 */
package com.pritera.yunweishang.activity.me;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the nickname field holds text.
 */
class MeNameEditTextWatcher implements TextWatcher {
    final MeNameEditActivity activity;

    MeNameEditTextWatcher(MeNameEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting the last character gives length 0, so the button becomes GONE and gives up its
        // layout space.
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
