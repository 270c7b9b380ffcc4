/*
 * Bottom sheet for writing a comment, prefilled with any earlier text. onCreate sizes the window
 * to full width at the bottom and fills the edit text. It then schedules CommentFocusRunnable to
 * focus the field after 600 ms, and wires the send button to CommentSendClickListener, which reads
 * contentEdit and reports through callback.
 */
package app.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.dialog.BaseDialog;
import app.ui.util.ViewColorUtils;

/**
 * Class to make a dialog which provides post comment functionality.
 */
public class CommentDialog extends BaseDialog<CommentDialog> {
    /**
     * Receives the trimmed text; CommentSendClickListener tolerates it being null.
     */
    public CommentCallback callback;
    public String initialContent;
    public EditText contentEdit;

    public CommentDialog(Context context, String initialContent, CommentCallback callback) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.initialContent = initialContent;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_live_play_comment);

        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // Zeroing the decor view's padding lets the full-width content reach the screen edges.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(params);
        }

        contentEdit = findViewById(R.id.mEdtContent);
        TextView sendButton = findViewById(R.id.mBtnSend);
        ViewColorUtils.setDefaultFillColor(sendButton);

        // A null or empty initial text leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(initialContent)) {
            contentEdit.setText(initialContent);
        }

        //auto focus on edit text
        contentEdit.postDelayed(new CommentFocusRunnable(this), 600L);

        sendButton.setOnClickListener(new CommentSendClickListener(this));
    }

    public interface CommentCallback {
        void onCommentSubmitted(String content);
    }
}
