/*
 * Menu dialog offering three kinds of post: topic, Q&A and vote. onCreate inflates the layout and
 * gives each view its own listener object that holds this dialog. Each option listener cancels the
 * dialog when shouldDismissOnClick allows, then calls the matching PostMenuListener method. The
 * cancel area only cancels, and the container gets a no-op listener that consumes its taps.
 */
package circle.dialog;

import android.content.Context;
import android.os.Bundle;

import app.dialog.BaseDialog;

import com.sylefen.manager_dhcx.R;

/**
 * 圈子发帖菜单
 */
public class PostMenuDialog extends BaseDialog<PostMenuDialog> {

    /**
     * May be null; each option listener checks it before calling.
     */
    public PostMenuListener listener;

    public PostMenuDialog(Context context, PostMenuListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_post_menu_dialog);

        findViewById(R.id.mLayoutClickToCancel)
                .setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.mLayoutContainer)
                .setOnClickListener(new EmptyClickListener(this));

        findViewById(R.id.mTvPostTopic)
                .setOnClickListener(new TopicClickListener(this));
        findViewById(R.id.mTvPostQA)
                .setOnClickListener(new QaClickListener(this));
        findViewById(R.id.mTvPostVote)
                .setOnClickListener(new VoteClickListener(this));
    }

    /**
     * 菜单点击监听
     */
    public interface PostMenuListener {

        void onTopic();

        void onVote();

        void onQa();
    }
}
