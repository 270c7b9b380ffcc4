/*
 * Handles the reply to a like request for one subject. On success it shows a toast, marks the
 * subject as liked, adds one to its like count and refreshes the adapter. On failure it only shows
 * a toast and leaves the subject unchanged.
 */
package app.circle.adapter;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

/**
 * 点赞回调 接口
 */
public class AwesomeCallback extends HttpCallback {

    public final DiscussAdapter adapter;
    public final DiscussSubject2MiniVo subject;

    public AwesomeCallback(DiscussAdapter adapter, DiscussSubject2MiniVo subject) {
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    public void onSuccess(String responseStr, int totalPages, String msg) {
        MessageUtils.showToast(DiscussAdapter.contextForAwesomeSuccess(adapter).getString(R.string.topic_adapter_004));
        subject.setDoYouAwesomed(true);
        // The count is raised locally rather than read from the response, so a count of 7 shows as
        // 8.
        subject.setAwesomeCount(subject.getAwesomeCount() + 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        MessageUtils.showToast(DiscussAdapter.contextForAwesomeFailure(adapter).getString(R.string.topic_adapter_005));
    }
}
