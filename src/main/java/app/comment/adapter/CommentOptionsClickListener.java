/*
 * Opens the options menu for the comment at this position: a bottom menu with a single entry drawn
 * in one color. An option callback handles the selection and keeps this listener so it can reach
 * the adapter and position.
 */
package app.comment.adapter;

import android.view.View;

import com.sylefen.manager_dhcx.R;

import app.dialog.BottomMenuDialog;

public class CommentOptionsClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final int position;

    public CommentOptionsClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The label and color arrays are parallel, with one color per entry.
        new BottomMenuDialog(adapter.context, new String[]{adapter.context.getString(R.string.comment_adapter_001)},
                new Integer[]{R.color.v4_sup_fb4e4e}, new CommentOptionCallback(this)).show();
    }
}
