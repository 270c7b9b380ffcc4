/*
 * Keeps the post question screen's character counter in step with the content text, writing it as
 * length over maximum on each change. The before and after hooks do nothing.
 */
package app.circle.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * Text watcher for the content EditText.
 * Updates the character counter.
 */
public class PostQuestionCounterWatcher implements TextWatcher {

    public final PostQuestionActivity activity;

    public PostQuestionCounterWatcher(PostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is measured, not just the changed range given by start and count.
        String content = s.toString();
        if (content.length() > 0) {
            // The shown length is capped. With a maximum of 500, 520 characters show 500/500 and
            // 37 characters show 37/500.
            if (content.length() > PostQuestionActivity.getMaxLength(activity)) {
                // 超过最大长度
                PostQuestionActivity.getTvContentLength(activity)
                        .setText(PostQuestionActivity.getMaxLength(activity) + "/" + PostQuestionActivity.getMaxLength(activity));
            } else {
                PostQuestionActivity.getTvContentLength(activity)
                        .setText(content.length() + "/" + PostQuestionActivity.getMaxLength(activity));
            }
        } else {
            // Empty text shows 0 over the maximum.
            PostQuestionActivity.getTvContentLength(activity).setText("0/" + PostQuestionActivity.getMaxLength(activity));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
