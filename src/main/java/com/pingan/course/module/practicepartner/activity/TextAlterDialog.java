/*
 * Subclasses TextInputDialog only to pass the existing text as its starting content, under a
 * listener type of its own that adds no methods.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Context;

/**
 * The text input dialog used to correct recognised speech: it opens with the text so far.
 */
public class TextAlterDialog extends TextInputDialog {

    public interface OnDialogListener extends TextInputDialog.OnDialogListener {
    }

    public TextAlterDialog(Context context, OnDialogListener listener, String text) {
        super(context, listener, text);
    }
}
