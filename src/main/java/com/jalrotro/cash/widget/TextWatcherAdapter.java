/*
 * Adapts TextWatcher to an Action1 that receives the full text after each edit; the other two
 * callbacks do nothing.
 */
package com.jalrotro.cash.widget;

import android.text.Editable;
import android.text.TextWatcher;

import rx.functions.Action1;

/**
 * TextWatcher that hands the text to an Action1 after each change.
 */
public class TextWatcherAdapter implements TextWatcher {

    private final Action1<String> onTextChanged;

    public TextWatcherAdapter(Action1<String> onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, including those made through setText.
        onTextChanged.call(s.toString());
    }
}
