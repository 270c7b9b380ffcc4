/*
 * Shows the comment list for one quest of a game and lets the user post top-level comments, reply
 * to a comment, and delete a comment by list position. onDataReady reads the ids that start() put
 * in the intent, wires the adapter and refresh listener, shows any saved draft, and loads the
 * first page, so it must run before any load. The page counter is shared state: reloadComments
 * resets it to 1, and decrementPage steps it back. The static accessors and the get*Context
 * methods let the separate listener classes reach this activity's list, adapter and messages.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewLight;

import app.base.BaseActivity2;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentListAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.game.listener.DiscussCancelListener;
import app.game.listener.DiscussFinishCallback;
import app.game.listener.DiscussListCallback;
import app.game.listener.DiscussRefreshListener;
import app.game.listener.DiscussSubmitListener;
import app.game.listener.GameDiscussDeleteListener;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;

/**
 * 游戏讨论互动
 */
public class GameDiscussActivity extends BaseActivity2 implements CommentPoster.NewCommentListener, CommentActionCallback {
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewLight headerView;
    @BindView(id = R.id.list_topic_desc)
    public RefreshListView topicList;

    @BindView(id = R.id.mLayoutComment)
    public LinearLayout commentLayout;
    /**
     * Taps on this view reach onClick below, which opens the comment dialog with no reply target.
     */
    @BindView(id = R.id.mCommentHint, click = true)
    public ColorTextView commentHint;

    /**
     * A new dialog is built on every showCommentDialog call, so this is null until the first one
     * and then holds the latest; onActivityResult and onPause both check for null and isShowing
     * first.
     */
    public CommentDialog commentDialog;

    //动态评论列表
    public ArrayList<NewCommentVo> comments = new ArrayList<>();
    public CommentListAdapter adapter;
    /**
     * Pages are 1-based; decrementPage never takes this below 1. Each request asks for pageSize
     * (20) items.
     */
    public int page = 1;
    public int pageSize = 20;

    public String gameId;
    public String questId;

    /**
     * The extra keys must match the ones onDataReady reads back; a null id is stored and read back
     * as null.
     */
    public static void start(Context context, String gameId, String questId) {
        Intent intent = new Intent(context, GameDiscussActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("questId", questId);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the dialog is on screen; a result that arrives after it
        // is dismissed is dropped.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mCommentHint) {
            // 显示评论框
            showCommentDialog(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (commentDialog != null && commentDialog.isShowing()) {
            // The text is cleared before cancel, and cancel then reaches the DiscussCancelListener
            // set in showCommentDialog.
            commentDialog.clearContent();
            commentDialog.cancel();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.game_discuss_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        gameId = getIntent().getStringExtra("gameId");
        questId = getIntent().getStringExtra("questId");

        headerView.setup(getString(R.string.game_discuss_activity_001), new DiscussFinishCallback(this));

        topicList.setRefreshAble(true);
        adapter = new CommentListAdapter(this, comments);
        adapter.setReplyListener(this);
        adapter.setDeleteListener(this);
        topicList.setAdapter(adapter);
        topicList.setEmptyView(3);

        // 草稿状态
        DraftUtils.showDraft(commentHint, questId);

        topicList.setRefreshListener(new DiscussRefreshListener(this));
        // Loading is shown before the first request, which uses page 1.
        showLoading();
        loadComments();
    }

    /**
     * 加载动态评论
     */
    public final void loadComments() {
        // A fresh callback built with this activity goes with each request. The request uses the
        // current page and pageSize, so callers set page before calling.
        DiscussListCallback callback = new DiscussListCallback(this);
        ApiClient.fetchComments(questId, page, pageSize, callback);
    }

    public final void stopRefresh() {
        // Both the pull-to-refresh and load-more states are ended, so one call covers whichever
        // gesture started the request.
        topicList.finishRefresh();
        topicList.finishLoadMore();
        topicList.showFooter();
    }

    /**
     * 显示评论框
     *
     * @param replyComment 回复的评论
     */
    public final void showCommentDialog(NewCommentVo replyComment) {
        // The submit listener keeps replyComment, which is null for a top-level comment opened
        // from the hint.
        commentDialog = new CommentDialog(GameDiscussActivity.this, new DiscussSubmitListener(this, replyComment));
        commentDialog.setOnCancelListener(new DiscussCancelListener(this));
        commentDialog.show();

        // The bottom comment bar is hidden while the dialog is open.
        commentLayout.setVisibility(View.GONE);

        if (replyComment != null) {
            commentDialog.setHint(getString(R.string.scho_reply) + replyComment.getUserName());
        }

        // The draft is keyed only by questId, so replies and top-level comments share one draft.
        String draft = DraftUtils.loadDraft(questId);
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
    }

    //评论点击监听
    @Override
    public void onResult(NewCommentVo reply) {
        showCommentDialog(reply);
    }

    //删除评论监听
    @Override
    public void onActionSelected(int position) {
        // position indexes the comments list directly, and the listener receives the same
        // position.
        ApiClient.deleteComment(comments.get(position).getCommentId(), new GameDiscussDeleteListener(this, position));
    }

    // Accessors used by the helper classes of this screen.
    public static ArrayList<NewCommentVo> getComments(GameDiscussActivity owner) {
        return owner.comments;
    }

    public static CommentListAdapter getAdapter(GameDiscussActivity owner) {
        return owner.adapter;
    }

    public static void showMessage(GameDiscussActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public final String getQuestId() {
        return questId;
    }

    public final void reloadComments() {
        page = 1;
        loadComments();
    }

    /**
     * A page that failed to load is asked again next time.
     */
    public final void decrementPage() {
        if (page > 1) {
            page--;
        }
    }

    public final void stopRefreshing() {
        stopRefresh();
    }

    /**
     * All four context getters return this same activity.
     */
    public final GameDiscussActivity getRefreshContext() {
        return this;
    }

    public final GameDiscussActivity getLoadContext() {
        return this;
    }

    public final GameDiscussActivity getPageContext() {
        return this;
    }

    public final GameDiscussActivity getDialogContext() {
        return this;
    }

    public static void showInfo(GameDiscussActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showError(GameDiscussActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showWarning(GameDiscussActivity owner, String msg) {
        owner.showMessage(msg);
    }
}
