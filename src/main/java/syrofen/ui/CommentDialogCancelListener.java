/*
 * When the comment dialog is cancelled, keeps or discards a per-course draft and restores the
 * comment bar that showCommentDialog hid.
 */
package syrofen.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.comment.util.DraftUtils;

public class CommentDialogCancelListener implements DialogInterface.OnCancelListener {

    public final SyroFenCommentFragment fragment;

    public CommentDialogCancelListener(SyroFenCommentFragment fragment) { this.fragment = fragment; }

    @Override
    public void onCancel(DialogInterface dialog) {
        String content = SyroFenCommentFragment.getCommentDialog(fragment).getContentText();
        // The draft key is the course id as text, e.g. 42 gives "42"; empty or null content
        // deletes the draft instead of saving an empty one.
        if (TextUtils.isEmpty(content)) {
            DraftUtils.deleteDraft(String.valueOf(SyroFenCommentFragment.getCourseId(fragment)));
        } else {
            DraftUtils.saveDraft(String.valueOf(SyroFenCommentFragment.getCourseId(fragment)), content);
        }
        DraftUtils.setDraftView(SyroFenCommentFragment.getCommentHint(fragment), content);
        SyroFenCommentFragment.getCommentLayout(fragment).setVisibility(View.VISIBLE);
    }
}
