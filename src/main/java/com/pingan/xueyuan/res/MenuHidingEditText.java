/*
 * Blocks text selection, the action-mode menu, and the copy, cut and paste actions on an EditText.
 */
package com.pingan.xueyuan.res;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * An EditText without the copy / paste menu (typed answers must be typed).
 */
public class MenuHidingEditText extends EditText {

    public MenuHidingEditText(Context context) {
        this(context, null);
    }

    public MenuHidingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turning off long-click and selectable text stops the usual ways of starting a selection.
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false stops the action mode from starting, so no selection menu
                // appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Copy, cut and paste return false before super runs, so the action is not performed.
        // Other ids go to the normal handling.
        return id != android.R.id.paste && id != android.R.id.cut && id != android.R.id.copy
                && super.onTextContextMenuItem(id);
    }
}
