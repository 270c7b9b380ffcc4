/*
 * Keeps comment drafts in a local database table with one row per target id, and shows them in a
 * TextView. saveDraft inserts or replaces a row, loadDraft reads it back and deleteDraft removes
 * it. showDraft and setDraftView render a stored draft with a red bracketed label in front of it.
 * Database errors are printed and swallowed.
 */
package app.comment.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.view.CommentWidget.DraftDBVo;

import app.ui.util.DbHelper;

/**
 * 评论草稿 工具类：
 *
 */
public class DraftUtils {

    /**
     * Returns null both when no row exists and when the lookup throws.
     */
    public static String loadDraft(String targetId) {
        try {
            DraftDBVo draft = DbHelper.getDb().findById(DraftDBVo.class,
                    targetId);
            if (draft != null) {
                return draft.getContent();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteDraft(String targetId) {
        try {
            DbHelper.getDb().deleteById(DraftDBVo.class, targetId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void setDraftView(TextView textView, String draftText) {
        if (!TextUtils.isEmpty(draftText)) {
            // The label is placed in a red span, and the draft text is appended after it. The
            // whole string is parsed as HTML.
            textView.setText(Html
                    .fromHtml("<span style='color:#e5372a;'>["
                            + textView.getContext().getString(
                                    R.string.comment_draft_utils_001)
                            + "] </span>" + draftText));
        } else {
            textView.setText("");
        }
        // The hint is set whether or not a draft is shown.
        textView.setHint(textView.getContext().getString(
                R.string.comment_draft_utils_002));
    }

    public static void saveDraft(String id, String draft) {
        try {
            DraftDBVo draftDBVo = new DraftDBVo();
            draftDBVo.setId(id);
            draftDBVo.setContent(draft);
            // saveOrUpdate overwrites any earlier draft stored under the same id.
            DbHelper.getDb().saveOrUpdate(draftDBVo);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    public static void showDraft(TextView textView, String id) {
        String draft = loadDraft(id);
        String text = "";
        if (!TextUtils.isEmpty(draft)) {
            DraftUtils.setDraftView(textView, draft);
        } else {
            // Clears the text without setting the hint, unlike the empty case in setDraftView.
            textView.setText(text);
        }
    }
}
