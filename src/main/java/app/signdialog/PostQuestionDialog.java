/*
 * Offers a choice between posting a topic and posting a vote, and wires each view to a small
 * listener class that holds this dialog. Both choice listeners first cancel the dialog when
 * shouldDismissOnClick allows it, then call the matching callback method if a callback was given.
 * Outer-area taps cancel under the same check, and container taps are swallowed.
 */
package app.signdialog;

import android.content.Context;
import android.os.Bundle;

import com.sylefen.manager_dhcx.R;

import app.dialog.BaseDialog;

/**
 * 发布话题/投票选择弹窗
 */
public class PostQuestionDialog extends BaseDialog<PostQuestionDialog> {
    /**
     * May be null; both choice listeners check it before calling it.
     */
    public PostQuestionCallback callback;

    public PostQuestionDialog(Context context, PostQuestionCallback callback) {
        super(context);
        this.callback = callback;
    }

    public static PostQuestionCallback getCallback(PostQuestionDialog dialog) {
        return dialog.callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_question_dialog);

        // 点击外部取消
        findViewById(R.id.mLayoutClickToCancel).setOnClickListener(new CancelClickListener(this));

        // 拦截容器点击
        findViewById(R.id.mLayoutContainer).setOnClickListener(new NoOpClickListener(this));

        // 发布话题
        findViewById(R.id.mTvPostTopic).setOnClickListener(new PostTopicClickListener(this));

        // 发布投票
        findViewById(R.id.mTvPostVote).setOnClickListener(new PostVoteClickListener(this));
    }

    public interface PostQuestionCallback {
        void onPostVote();

        void onPostTopic();
    }
}
