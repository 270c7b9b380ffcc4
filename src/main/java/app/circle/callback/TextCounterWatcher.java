/*
 * Updates the post-topic character counter as the content changes and shows it as "current/max".
 * Only onTextChanged does any work; the other two callbacks are empty.
 */
package app.circle.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

public class TextCounterWatcher implements TextWatcher {

    public final PostTopicActivity activity;

    public TextCounterWatcher(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String current = s.toString();
        // Empty text shows 0/max.
        if (current.length() <= 0) {
            PostTopicActivity.getContentLength(activity).setText(
                    "0/" + PostTopicActivity.getMaxContentLength(activity));
        } else if (current.length() > PostTopicActivity.getMaxContentLength(activity)) {
            // Text over the limit shows the cap instead of the real length: with a maximum of 500,
            // 512 characters display as 500/500.
            PostTopicActivity.getContentLength(activity).setText(
                    PostTopicActivity.getMaxContentLength(activity)
                            + "/" + PostTopicActivity.getMaxContentLength(activity));
        } else {
            // Otherwise the real length is shown: 37 characters display as 37/500.
            PostTopicActivity.getContentLength(activity).setText(
                    current.length()
                            + "/" + PostTopicActivity.getMaxContentLength(activity));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
