/*
 * Implements all three TextWatcher callbacks as empty methods; the class is abstract so that
 * subclasses override only the ones they need, such as afterTextChanged alone.
 */
package com.pingan.course.module.ai.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, to override only the ones needed.
 */
public abstract class TextWatherAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
