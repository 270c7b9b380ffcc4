/*
 * Teacher detail screen. onDataReady() wires the click handlers and requests the teacher by the
 * "teacherId" extra; the info callback can store the result with setTeacher() and run
 * bindTeacher() through triggerBind(). bindTeacher() fills the header, tags, reward avatars and
 * three pager fragments. It then calls setupViews() for the message list and, when rewards are
 * enabled, loadCoinInfo(), whose result reaches updateRewards() through the setters. Messages are
 * paged by loadComments() using page and pageSize. A new message goes from showReplyDialog() to
 * submitReply() and submitComment(), or through uploadImages() first, and submitReply() sends
 * whatever is in commentImageUrls. Several methods read teacher without a null check, so they
 * assume a teacher has been bound.
 */
package com.sylefen.saas_reconfiguration.modules.valdetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.CoinUserInfoVo;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.DraftUtils;
import teacher.fragment.TeacherCourseFragment;
import teacher.fragment.TeacherInfoFragment;
import teacher.fragment.TeacherSeriesFragment;
import app.valdetia.listener.TeacherCoinInfoCallback;
import app.valdetia.listener.TeacherCommentLoadCallback;
import app.valdetia.listener.TeacherCommentRemoveListener;
import app.valdetia.listener.TeacherCommentSubmitCallback;
import app.valdetia.listener.TeacherCommentSubmitListener;
import app.valdetia.listener.TeacherDetailCancelListener;
import app.valdetia.listener.TeacherDetailCommentListener;
import app.valdetia.listener.TeacherDetailPageListener;
import app.valdetia.listener.TeacherDetailRefreshCallback;
import app.valdetia.listener.TeacherDetailRefreshListener;
import app.valdetia.listener.TeacherDetailRefreshTask;
import app.valdetia.listener.TeacherInfoCallback;
import app.valdetia.listener.TeacherTabSelectListener;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.reward.RewardDialog;
import app.upload.PrimaryUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 名师详情
 */
public class TeacherDetailInfoActivity extends BaseActivity2 {

    @BindView(id = R.id.mIvCover)
    public ImageView         coverImage;                     // 封面
    @BindView(id = R.id.mIvBack)
    public ImageView         backButton;                     // 返回
    @BindView(id = R.id.mIvAvatar)
    public ImageView         avatarImage;                    // 头像
    @BindView(id = R.id.mTvTeacherName)
    public TextView          nameText;                       // 名字
    @BindView(id = R.id.mTvTeacherType)
    public TextView          typeText;                       // 名师类型
    @BindView(id = R.id.mTagList)
    public FlexboxLayout     tagLayout;                      // 标签
    @BindView(id = R.id.mLayoutReward)
    public View              rewardLayout;                   // 送钱布局
    /**
     * bindTeacher() fills this with the five avatar views in order, and updateRewards() assigns
     * rewardUsers to them by index.
     */
    public List<ImageView>   rewardAvatars;                  // 头像
    @BindView(id = R.id.mTvRewardCount)
    public TextView          rewardCountText;                // 送礼数量
    @BindView(id = R.id.mIvReward)
    public View              rewardIcon;                     // 送钱
    @BindView(id = R.id.mTabSelector)
    public V4_TabSelectorView_Second tabSelector;            // 选项卡
    @BindView(id = R.id.mViewPager)
    public ViewPager         viewPager;                      // 页面滑动view
    @BindView(id = R.id.mLayoutMessageRoot)
    public View              messageRoot;                    // 留言根布局
    @BindView(id = R.id.mTvMessageTips)
    public TextView          messageTips;                    // 留言提示
    @BindView(id = R.id.mLayoutMessage)
    public View              messageLayout;                  // 留言
    @BindView(id = R.id.mTvMessageCount)
    public TextView          messageCountText;               // 留言个数
    @BindView(id = R.id.mLayoutMessageList)
    public View              messageListLayout;              // 留言列表布局
    @BindView(id = R.id.mListView)
    public RefreshListView   listView;                       // 留言列表
    @BindView(id = R.id.mIvCloseMessageList)
    public View              closeMessageButton;             // 关闭留言列表

    /**
     * Null until the detail request stores a result. The click handlers, showRewardDialog() and
     * loadComments() check it; setupViews(), loadCoinInfo(), showReplyDialog() and submitComment()
     * assume it is set.
     */
    public TeacherVo          teacher;                     // 名师对象
    /**
     * Null until bindTeacher() runs; onActivityResult() and setTabTitle() skip their fragment work
     * while it is null.
     */
    public List<BaseFragment3> fragments;                   // 名师详情列表：包含三个fragment
    public List<CommentVo2>    comments;                    // 留言列表
    public CommentAdapter     commentAdapter;             // 留言列表适配器
    public CommentDialog      replyDialog;                // 回复留言对话框
    /**
     * A value of zero makes updateRewards() show an empty count label rather than a number.
     */
    public int                rewardTotal;                // 送钱统计总额
    public List<CoinUserInfoVo> rewardUsers;                 // 送钱的用户列表
    /**
     * Cleared the first time the message list is opened, so the automatic refresh in
     * setMessageListVisible() is considered only on that first opening.
     */
    public boolean firstLoad = true;          // 第一次加载
    /**
     * The helpers advance it with nextPage() and reset it with setPage(); loadComments() sends it
     * together with pageSize.
     */
    public int     page      = 1;                // 页码
    public int     pageSize  = 20;               // 每页个数
    /**
     * Starts at 0 with no other initial value; only setRemaining() and decrementRemaining() change
     * it.
     */
    public int remainingMessages;

    /**
     * 图片资源
     */
    public List<String> imageUrls        = new ArrayList<>();
    /**
     * submitReply() turns this list into an array of the same length, which is empty when no URL
     * was added. getCommentImageUrls() hands out this same instance.
     */
    public List<String> commentImageUrls = new ArrayList<>();

    /**
     * 打开名师详情
     */
    public static void start(Context context, long id) {
        // The id travels as a long extra named "teacherId", which onDataReady() reads back with 0
        // as the default.
        Intent intent = new Intent(context, TeacherDetailInfoActivity.class);
        intent.putExtra("teacherId", id);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every result on to each tab fragment, and does nothing for them before
        // bindTeacher() has built the list.
        if (fragments != null)
            for (BaseFragment3 fragment : fragments)
                fragment.onActivityResult(requestCode, resultCode, data);

        // The reply dialog gets the result only while it is showing.
        if (replyDialog != null && replyDialog.isShowing())
            replyDialog.handleCourseResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open message list and leaves the screen only when the list is
        // already hidden.
        if (messageListLayout.getVisibility() == View.VISIBLE) {
            setMessageListVisible(false);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        // Ids not listed in this switch are ignored.
        switch (v.getId()) {
            case R.id.mIvBack: // 返回
                finish();
                break;

            case R.id.mIvReward: // 赏钱
                showRewardDialog();
                break;

            case R.id.mIvAvatar: // 点击头像查看大图
                // The full-size viewer opens only when a head image URL is present.
                if (teacher != null && !TextUtils.isEmpty(teacher.getUserhead()))
                    PictureViewerActivity.start(context, teacher.getUserhead(), false);
                break;

            case R.id.mLayoutMessage: // 留言
                if (teacher != null) {
                    // Only an isOpenGuestbook value of 1 toggles the list; any other value shows a
                    // notice, and a null teacher does nothing.
                    if (teacher.getIsOpenGuestbook() == 1) {
                        setMessageListVisible(messageListLayout.getVisibility() == View.VISIBLE ? false : true);
                    } else {
                        showMessage(getString(R.string.teacher_detail_info_activity_010));
                    }
                }
                break;

            case R.id.mIvCloseMessageList: // 关闭留言列表
                setMessageListVisible(false);
                break;

            case R.id.mTvMessageTips: // 留言提示
                if (teacher != null) {
                    if (teacher.getIsOpenGuestbook() == 1) {
                        // A null reply opens the dialog for a new message rather than a reply to
                        // an existing comment.
                        showReplyDialog(null);
                    } else {
                        showMessage(getString(R.string.teacher_detail_info_activity_010));
                    }
                }
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.teacher_detail_info_activity);
    }

    /**
     * 加载名师数据
     */
    public final void loadTeacher(long id) {
        // The id is sent as a string; a missing extra arrives here as 0 and is sent as "0".
        ApiClient.getTeacherDetail(id + "", new TeacherInfoCallback(this));
    }

    /**
     * 加载送钱统计
     */
    public final void loadCoinInfo() {
        // Uses the same type code and teacher id string as the reward dialog in
        // showRewardDialog(); teacher must already be set.
        ApiClient.getRewardInfo("DSJS", teacher.getId() + "", new TeacherCoinInfoCallback(this));
    }

    /**
     * 重置留言列表状态
     */
    public final void resetComments() {
        // 隐藏等待对话框
        dismissProgressDialog();

        // 结束加载
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }


    /**
     * 展示留言列表
     */
    public final void loadComments() {
        // Does nothing before the teacher is loaded.
        if (teacher == null) return;

        // page and pageSize are read at call time, so a helper has to set page before calling;
        // after nextPage() moves page from 1 to 2, this asks for page 2 with a size of 20.
        ApiClient.getGuestbookList(teacher.getId() + "", page, pageSize, new TeacherCommentLoadCallback(this));
    }

    /**
     * 更新送钱状态
     */
    public final void updateRewards() {
        // 送钱人数
        if (rewardTotal == 0) {
            // Zero clears the text instead of showing 0.
            rewardCountText.setText("");
        } else {
            rewardCountText.setText(getString(R.string.teacher_detail_info_activity_012, rewardTotal));
        }

        // 送钱头像
        for (int i = 0; i < rewardAvatars.size(); i++) {
            if (rewardUsers != null && i < rewardUsers.size()) {
                rewardAvatars.get(i).setVisibility(View.VISIBLE);
                ImageLoader.loadHeadImage(rewardAvatars.get(i), rewardUsers.get(i).getAvatarUrl(), rewardUsers.get(i).getGender());
            } else {
                rewardAvatars.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示赏钱对话框
     */
    public final void showRewardDialog() {
        // Does nothing before the teacher is loaded.
        if (teacher == null) return;

        // 判断是否自己寄赏币
        if (UserPrefs.getUserId().equals(teacher.getUserId() + "")) {
            showMessage(getString(R.string.answer_detail_activity_014));
            return;
        }

        // 获取赏金默认数目
        int moneyDefaultAmount = ModulePrefs.getInt3("V4M136", 20);

        // 展示赏币对话框
        RewardDialog d = new RewardDialog(context);
        d.setReceiver(teacher.getUserhead()
                , teacher.getName()
                , teacher.getDescription()
                , teacher.getSex());
        d.setRewardInfo(moneyDefaultAmount, "DSJS", teacher.getId() + "", teacher.getName());
        d.setOnRewardListener(new TeacherDetailPageListener(this));
        d.show();


    }

    /**
     * 设置留言
     */
    public final void setupViews() {
        // 列表
        comments = new ArrayList<CommentVo2>();
        // The adapter shares the comments list instance, which getComments() also hands out.
        commentAdapter = new CommentAdapter(this, comments);
        listView.setAdapter(commentAdapter);
        listView.setEmptyView(2);
        listView.setRefreshListener(new TeacherDetailRefreshListener(this));

        // 显示草稿内容
        DraftUtils.showDraft(messageTips, teacher.getId() + "");

        // 回复监听事件
        commentAdapter.setListener(new TeacherDetailCommentListener(this));
        // The reply and remove listeners are both bound to this activity, so they act on it
        // through the accessors.
        commentAdapter.setRemoveListener(new TeacherCommentRemoveListener(this));

        // 留言栏
        if (teacher.getIsOpenGuestbook() == 1) {
            // The message bar appears and the first page loads only when isOpenGuestbook is 1.
            messageRoot.setVisibility(View.VISIBLE);
            // Loading here, before the list is ever opened, means comments may already be filled,
            // which is why setMessageListVisible() forces a refresh only when the list is still
            // empty.
            loadComments();
        } else {
            messageRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定名师
     */
    public final void bindTeacher() {
        // 导师不存在
        if (teacher == null) {
            // A null result shows a notice and closes the screen, so nothing below runs without a
            // teacher.
            showMessage(getString(R.string.teacher_detail_info_activity_001));
            finish();
            return;
        }

        // 图像
        ImageLoader.loadHeadImage(coverImage, teacher.getUserhead(), teacher.getSex());
        ImageLoader.loadHeadImage(avatarImage, teacher.getUserhead(), teacher.getSex());

        // 送钱头像
        rewardAvatars = new ArrayList<ImageView>();
        // The order of these five views decides which reward user each one shows in
        // updateRewards().
        rewardAvatars.add((ImageView) findViewById(R.id.mIvRewardPerson1));
        rewardAvatars.add((ImageView) findViewById(R.id.mIvRewardPerson2));
        rewardAvatars.add((ImageView) findViewById(R.id.mIvRewardPerson3));
        rewardAvatars.add((ImageView) findViewById(R.id.mIvRewardPerson4));
        rewardAvatars.add((ImageView) findViewById(R.id.mIvRewardPerson5));


        // 名师类型
        if (teacher.getType() == 1) {
            // Types 1 and 2 each get their own label; any other type hides it.
            typeText.setText(getString(R.string.teacher_detail_info_activity_002));
            typeText.setVisibility(View.VISIBLE);
        } else if (teacher.getType() == 2) {
            typeText.setText(getString(R.string.teacher_detail_info_activity_003));
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
        }

        // 用户名
        nameText.setText(teacher.getName());

        // 标签
        if (!CommonUtils.isNullOrEmptyText(teacher.getLabel())) {
            // A limit of -1 keeps empty pieces, so "a,,b" gives three tags with a blank one in the
            // middle, and "a," gives "a" and a blank tag.
            String[] tags = teacher.getLabel().split(",", -1);
            for (String tag : tags) {
                View item = getLayoutInflater().inflate(R.layout.teacher_detail_info_activity_tag_item, null);
                ((TextView) item.findViewById(R.id.mTvItem)).setText(tag);
                tagLayout.addView(item);
            }
        }

        // 页面选项卡
        Bundle bd = new Bundle();
        // All three fragments share one Bundle that holds the teacher object under "teacher".
        bd.putSerializable("teacher", teacher);

        Fragment infoFragment = new TeacherInfoFragment();
        infoFragment.setArguments(bd);
        Fragment testFragment = new TeacherSeriesFragment();
        testFragment.setArguments(bd);
        Fragment vFragment = new TeacherCourseFragment();
        vFragment.setArguments(bd);

        fragments = new ArrayList<>();
        // Each cast assumes the fragment class extends BaseFragment3; the order added here is the
        // pager order.
        fragments.add((BaseFragment3) infoFragment);
        fragments.add((BaseFragment3) testFragment);
        fragments.add((BaseFragment3) vFragment);

        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the fragment count of 3, so switching tabs keeps every
        // fragment alive.
        viewPager.setOffscreenPageLimit(fragments.size());

        // 选项卡
        tabSelector.setTabs(new String[]{
                getString(R.string.teacher_detail_info_activity_004),
                getString(R.string.teacher_detail_info_activity_006),
                getString(R.string.teacher_detail_info_activity_005)}, viewPager, new TeacherTabSelectListener(this));
        // The screen opens on index 1, the second tab, not the first.
        tabSelector.selectTab(1, true);

        // 留言
        setupViews();

        // 判断是否打开寄钱功能
        if (ModulePrefs.getBoolean3("V4M134", false) && teacher.getUserId() > 0) {
            // The reward row shows only when the module setting is on and the teacher has a
            // positive user id, and only then is reward info requested.
            rewardLayout.setVisibility(View.VISIBLE);
            loadCoinInfo();
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataReady() {

        super.onDataReady();

        // 事件
        backButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        messageTips.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        closeMessageButton.setOnClickListener(this);
        rewardIcon.setOnClickListener(this);

        // 获取数据
        showLoading();
        // 0 is the default when the "teacherId" extra is missing.
        loadTeacher(getIntent().getLongExtra("teacherId", 0L));
    }

    /**
     * 设置标签标题
     *
     * @param index 标签索引
     * @param title 标签标题
     */
    public void setTabTitle(int index, String title) {
        // Out-of-range indexes and calls before bindTeacher() are ignored; with three fragments,
        // only indexes 0, 1 and 2 change a title.
        if (fragments != null && tabSelector != null
                && index > -1 && index < fragments.size()) {
            tabSelector.setTabText(index, title);
        }
    }

    /**
     * 上传多张图片
     */
    public final void uploadImages(CommentVo2 reply, String[] imagePaths) {
        // 显示等待对话框
        showLoading();

        // Each path starts its own upload with its own callback carrying the same reply; the
        // uploads are not chained.
        for (String imagePath : imagePaths) {
            uploadImage(reply, imagePath);
        }
    }

    /**
     * 上传单张图片
     */
    public final void uploadImage(CommentVo2 reply, String path) {
        // Each upload wraps the path in a File, and its callback is given the reply this image
        // belongs to.
        PrimaryUploader helper = new PrimaryUploader(context, new File(path), "8");
        helper.upload(new TeacherCommentSubmitCallback(this, reply));
    }

    /**
     * 上传完图片之后提交留言
     *
     * @param comment 留言
     */
    public final void submitComment(CircleCommentVo comment, String commentId) {
        // commentId is empty for a new message and holds the replied-to comment's id for a reply,
        // as built in submitReply().
        ApiClient.submitGuestbook(teacher.getId() + "", commentId, comment, new TeacherDetailRefreshCallback(this));
    }

    /**
     * 展示回复对话框
     */
    public final void showReplyDialog(final CommentVo2 reply) {
        // 输入框
        replyDialog = new CommentDialog(this, new TeacherCommentSubmitListener(this, reply));
        // The cancel listener is bound to this activity, so it can act on the dialog and draft
        // state through the accessors.
        replyDialog.setOnCancelListener(new TeacherDetailCancelListener(this));

        // 不是回复时
        if (reply == null)
            replyDialog.prepareForNewMessage();

        // 展示对话框
        replyDialog.show();
        // The hint names the replied-to user only when that comment's anonymous flag is 0; it is
        // set after show().
        if (reply != null && reply.getAnonymousFlag() == 0) {
            String name = getString(R.string.scho_reply) + reply.getUserName();
            replyDialog.setHintText(name);
        }

        // 显示草稿
        String draft = DraftUtils.loadDraft(teacher.getId() + "");
        if (!TextUtils.isEmpty(draft)) {
            replyDialog.setInputText(draft);
        }
    }

    /**
     * 显示或者隐藏留言列表
     */
    public final void setMessageListVisible(boolean visible) {
        // Showing slides the list up from one full own height below (Y from 1 to 0) over 300 ms;
        // calling it when the list is already visible does nothing.
        if (visible) {
            // 判断留言布局是否可见
            if (messageListLayout.getVisibility() == View.VISIBLE) return;


            //设置动画
            TranslateAnimation m = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                    0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            m.setDuration(300);
            m.setInterpolator(new DecelerateInterpolator());

            // 显示
            messageListLayout.setVisibility(View.VISIBLE);
            // Any running slide is cleared before the new one starts.
            messageListLayout.clearAnimation();
            messageListLayout.startAnimation(m);


            // 第一次显示时强制刷新列表
            if (firstLoad) {
                // Cleared before the empty check, so a list that already holds comments on first
                // opening never gets the automatic refresh later.
                firstLoad = false;
                if (comments.isEmpty()) {
                    // The refresh is posted to the list's message queue, so it runs after this
                    // method returns instead of inside it.
                    listView.post(new TeacherDetailRefreshTask(this));
                }
            }
        } else {
            // 判断留言布局是否可见
            if (messageListLayout.getVisibility() == View.GONE) return;

            //设置动画
            TranslateAnimation m = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,
                    0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1);
            // Hiding slides the list down by one own height (Y from 0 to 1) over 300 ms; calling
            // it when the list is already gone does nothing.
            m.setDuration(300);
            m.setInterpolator(new DecelerateInterpolator());

            // 动画
            messageListLayout.clearAnimation();
            messageListLayout.startAnimation(m);

            // 隐藏
            messageListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 提交留言
     */
    public final void submitReply(CommentVo2 reply) {
        // 回复
        CircleCommentVo comment = new CircleCommentVo();
        // The anonymous choice is sent as the string "1" or "0".
        comment.setAnonymousFlag(replyDialog.isAnonymous() ? "1" : "0");
        comment.setContent(replyDialog.getInputContent());
        // Every collected image URL goes with the message; two uploaded URLs give a two-element
        // array.
        comment.setImgURLs(commentImageUrls.toArray(new String[commentImageUrls.size()]));
        // The message is sent under the logged-in user's id.
        comment.setUserId(UserPrefs.getUserId());

        // 被回复留言的ID
        String id = reply == null ? "" : reply.getCommentId();

        // 发送评论
        submitComment(comment, id);
    }

    // ---- accessors used by the helper classes ----

    public static CommentAdapter getCommentAdapter(TeacherDetailInfoActivity activity) { return activity.commentAdapter; }
    public static List<String> getCommentImageUrls(TeacherDetailInfoActivity activity) { return activity.commentImageUrls; }
    public static List<CommentVo2> getComments(TeacherDetailInfoActivity activity) { return activity.comments; }
    public static List<BaseFragment3> getFragments(TeacherDetailInfoActivity activity) { return activity.fragments; }
    public static List<String> getImageUrls(TeacherDetailInfoActivity activity) { return activity.imageUrls; }
    public static TextView getMessageCountText(TeacherDetailInfoActivity activity) { return activity.messageCountText; }
    public static TextView getMessageTips(TeacherDetailInfoActivity activity) { return activity.messageTips; }
    public static int getPage(TeacherDetailInfoActivity activity) { return activity.page; }
    public static int getPageSize(TeacherDetailInfoActivity activity) { return activity.pageSize; }
    public static int getRemainingMessages(TeacherDetailInfoActivity activity) { return activity.remainingMessages; }
    public static CommentDialog getReplyDialog(TeacherDetailInfoActivity activity) { return activity.replyDialog; }
    public static V4_TabSelectorView_Second getTabSelector(TeacherDetailInfoActivity activity) { return activity.tabSelector; }
    public static TeacherVo getTeacher(TeacherDetailInfoActivity activity) { return activity.teacher; }
    public static List<String> setImageUrls(TeacherDetailInfoActivity activity, List<String> v) { return activity.imageUrls = v; }
    public static int setPage(TeacherDetailInfoActivity activity, int v) { return activity.page = v; }
    public static int setRewardTotal(TeacherDetailInfoActivity activity, int v) { return activity.rewardTotal = v; }
    public static List<CoinUserInfoVo> setRewardUsers(TeacherDetailInfoActivity activity, List<CoinUserInfoVo> v) { return activity.rewardUsers = v; }
    /**
     * setTeacher() only stores the object; the views change only when triggerBind() is called
     * separately.
     */
    public static TeacherVo setTeacher(TeacherDetailInfoActivity activity, TeacherVo v) { return activity.teacher = v; }
    /**
     * getContext() returns the activity itself.
     */
    public static Context getContext(TeacherDetailInfoActivity activity) { return activity; }
    public static int nextPage(TeacherDetailInfoActivity activity) { return ++activity.page; }
    /**
     * All of the show… helpers, including showMessage() at the end, forward to the activity's
     * showMessage().
     */
    public static void showAlert(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showHint(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showInfo(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showPrompt(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastMessage(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void triggerLoadCoinInfo(TeacherDetailInfoActivity activity) { activity.loadCoinInfo(); }
    public static void triggerLoadComments(TeacherDetailInfoActivity activity) { activity.loadComments(); }
    public static void triggerResetComments(TeacherDetailInfoActivity activity) { activity.resetComments(); }
    public static void triggerUpdateRewards(TeacherDetailInfoActivity activity) { activity.updateRewards(); }
    public static void showNotice(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showStatus(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showTip(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showWarning(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
    /**
     * decrementRemaining() returns the value after lowering it, so 5 gives 4.
     */
    public static int decrementRemaining(TeacherDetailInfoActivity activity) { return --activity.remainingMessages; }
    public static int setRemaining(TeacherDetailInfoActivity activity, int v) { return activity.remainingMessages = v; }
    public static RefreshListView getCommentList(TeacherDetailInfoActivity activity) { return activity.listView; }
    /**
     * toggleMessageList() goes through setMessageListVisible(), so a request matching the current
     * state does nothing.
     */
    public static void toggleMessageList(TeacherDetailInfoActivity activity, boolean visible) { activity.setMessageListVisible(visible); }
    public static void triggerBind(TeacherDetailInfoActivity activity) { activity.bindTeacher(); }
    public static void triggerReply(TeacherDetailInfoActivity activity, CommentVo2 reply) { activity.submitReply(reply); }
    public static void triggerShowReply(TeacherDetailInfoActivity activity, CommentVo2 reply) { activity.showReplyDialog(reply); }
    public static void triggerUpload(TeacherDetailInfoActivity activity, CommentVo2 reply, String[] paths) { activity.uploadImages(reply, paths); }
    public static void showMessage(TeacherDetailInfoActivity activity, String msg) { activity.showMessage(msg); }
}
