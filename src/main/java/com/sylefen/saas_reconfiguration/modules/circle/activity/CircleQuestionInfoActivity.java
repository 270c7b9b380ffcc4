/*
 * Shows one circle question and a paged list of its answers, for the subject id passed to launch.
 * onDataReady rejects a missing id, inflates a header layout for the question and adds it to the
 * list, attaches AnswerAdapter over the shared answers list, and requests the question. Network
 * results come back through callback objects built with this activity or its adapter, and
 * bindQuestion fills the header from the question field. The two event handlers reload the
 * question or the first answer page, but only for events carrying this subject id. The static
 * methods at the end read, set or call the activity's members directly.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TextSizeUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.dialog.BottomMenuDialog;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.ui.color.ColorApplier;
import app.ui.widget.HeaderBar;
import app.circle.model.IdHolder;
import app.circle.model.OffsetHolder;
import app.circle.picker.AnonymousProfiles;
import app.circle.callback.CircleQuestionInfoCallback;
import app.circle.callback.QuestionOptionSelectListener;
import app.circle.callback.CircleQuestionDeleteCallback;
import app.circle.callback.CircleQuestionActionCallback;
import app.circle.callback.CircleQuestionListListener;
import app.circle.callback.CircleQuestionLoadCallback;
import app.circle.callback.CirclePictureClickListener;
import app.circle.callback.CircleQuestionLayoutTask;
import app.circle.callback.CircleQuestionLayoutUpdateTask;
import app.circle.callback.CircleQuestionHeightAnimListener;
import app.circle.callback.CircleQuestionSubjectCallback;
import app.circle.callback.CircleQuestionFavoriteCallback;
import app.circle.callback.CircleQuestionUserClickListener;
import app.circle.callback.PictureClickListener2;
import app.circle.callback.SubjectLikeClickListener;
import app.circle.callback.AnswerClickListener;
import app.circle.callback.AwesomeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子-问答贴详情页
 *
 */
public class CircleQuestionInfoActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mLayoutBottom)
    public LinearLayout bottomLayout;
    @BindView(id = R.id.mLayoutCollection)
    public RelativeLayout collectionLayout;
    @BindView(id = R.id.mTvCollection)
    public ColorTextView collectionText;
    @BindView(id = R.id.mTvPostQuestion)
    public ColorTextView postQuestionText;
    @BindView(id = R.id.mTvPostAnswer)
    public ColorTextView postAnswerText;
    /**
     * Adapter for the answer rows; it is created in onDataReady and is null before that.
     */
    public AnswerAdapter adapter;


    /**
     * The header widgets below are not annotation-bound: onDataReady looks them up in the inflated
     * header layout, so they stay null until that runs.
     */
    public LinearLayout questionLayout;
    public TextView titleText;
    public TextView contentText;

    /**
     * Folded preview of the question content; unfoldQuestion hides this layout and shows
     * contentText in its place.
     */
    public LinearLayout collapsedLayout;
    public TextView collapsedContentText;
    public TextView unfoldText;

    /**
     * Nine picture slots in three rows of three; bindQuestion decides how many rows are visible
     * from the picture count.
     */
    public LinearLayout imageContentLayout;
    public ConstraintLayout imageLine1Layout;
    public ImageView pic01;
    public ImageView pic02;
    public ImageView pic03;
    public ConstraintLayout imageLine2Layout;
    public ImageView pic04;
    public ImageView pic05;
    public ImageView pic06;
    public ConstraintLayout imageLine3Layout;
    public ImageView pic07;
    public ImageView pic08;
    public ImageView pic09;
    public TextView atUserText;
    public TextView circleAndTimeText;

    public LinearLayout rewardLayout;
    public TextView rewardText;
    public TextView answerNumText;
    public TextView notDataText;


    /**
     * Start and end values for the unfold height animation. Both stay 0 until the static setters
     * write them, and an unfold before then animates from 0 to 0.
     */
    public int collapsedHeight;
    public int expandedHeight;

    /**
     * 0 means no id was passed; onDataReady treats any value below 1 as an error.
     */
    public long subjectId = 0;
    /**
     * Null until setQuestion is called. onClick, bindQuestion, updateCollectionButton and the row
     * binding all read it directly, so they assume it has been set.
     */
    public DiscussQuestionVo question;
    /**
     * Page number sent with loadAnswers, starting at 1; the IdHolder event resets it to 1, and
     * nextPageIndex/previousPageIndex step it.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * The same list instance is handed to the adapter, and refreshAnswers tests it to toggle the
     * empty-state text.
     */
    public List<DiscussSubject2MiniVo> answers = new ArrayList<>();

    /**
     * Starts the screen with the subject id stored under the "subjectId" extra, which initData
     * reads back.
     */
    public static void launch(Context context, long subjectId) {
        Intent intent = new Intent(context, CircleQuestionInfoActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives 0, which onDataReady then rejects.
        subjectId = getIntent().getLongExtra("subjectId", 0);
    }

    /**
     * Builds the screen only after a valid id is known; the order is id check, event registration,
     * header bar, list header, adapter, text sizes, click listeners, then the first load.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        // Returning right after finish keeps a bad id from registering for events or sending any
        // request.
        if (subjectId < 1) {
            showMessage(getString(R.string.scho_data_error));
            finish();
            return;
        }
        registerEventBus();

        header.setup(getString(R.string.circle_question_info_activity_001), new CircleQuestionActionCallback(this));

        // Inflated with no parent and added as a list header, so the question scrolls together
        // with the answers above the adapter rows.
        View headerView = LayoutInflater.from(context).inflate(R.layout.circle_question_info_activity_header, null);
        questionLayout = (LinearLayout) findChildView(headerView, R.id.mLayoutQuestion);
        titleText = (TextView) findChildView(headerView, R.id.mTvTitle);
        contentText = (TextView) findChildView(headerView, R.id.mTvContent);
        collapsedLayout = (LinearLayout) findChildView(headerView, R.id.mLayoutQuestionCollapsed);
        collapsedContentText = (TextView) findChildView(headerView, R.id.mTvQuestionContentCollapsed);
        unfoldText = (TextView) findChildView(headerView, R.id.mTvQuestionUnfold);
        imageContentLayout = (LinearLayout) findChildView(headerView, R.id.mLayoutImageContent);
        imageLine1Layout = (ConstraintLayout) findChildView(headerView, R.id.mLayoutImageLine1);
        pic01 = (ImageView) findChildView(headerView, R.id.mIvPic01);
        pic02 = (ImageView) findChildView(headerView, R.id.mIvPic02);
        pic03 = (ImageView) findChildView(headerView, R.id.mIvPic03);
        imageLine2Layout = (ConstraintLayout) findChildView(headerView, R.id.mLayoutImageLine2);
        pic04 = (ImageView) findChildView(headerView, R.id.mIvPic04);
        pic05 = (ImageView) findChildView(headerView, R.id.mIvPic05);
        pic06 = (ImageView) findChildView(headerView, R.id.mIvPic06);
        imageLine3Layout = (ConstraintLayout) findChildView(headerView, R.id.mLayoutImageLine3);
        pic07 = (ImageView) findChildView(headerView, R.id.mIvPic07);
        pic08 = (ImageView) findChildView(headerView, R.id.mIvPic08);
        pic09 = (ImageView) findChildView(headerView, R.id.mIvPic09);
        atUserText = (TextView) findChildView(headerView, R.id.mTvAtUser);
        circleAndTimeText = (TextView) findChildView(headerView, R.id.mTvCircleAndTime);
        rewardLayout = (LinearLayout) findChildView(headerView, R.id.mLayoutReward);
        rewardText = (TextView) findChildView(headerView, R.id.mTvReward);
        answerNumText = (TextView) findChildView(headerView, R.id.mTvAnswerNum);
        notDataText = (TextView) findChildView(headerView, R.id.mTvNotData);
        listView.addHeaderView(headerView);

        // The adapter is built on the answers field itself, so what the load callbacks put into
        // that list is what the rows show.
        adapter = new AnswerAdapter(context, answers);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new CircleQuestionListListener(this));

        // Reads a stored int (default 0) as the text size delta and applies it to the four header
        // text views only; answer rows are not adjusted here.
        TextSizeUtils.setTextSizeDelta(UserPrefs.getInt("V4U034", 0));
        TextSizeUtils.applyTextSizeDelta(titleText);
        TextSizeUtils.applyTextSizeDelta(contentText);
        TextSizeUtils.applyTextSizeDelta(collapsedContentText);
        TextSizeUtils.applyTextSizeDelta(unfoldText);

        // These three clicks go to onClick; the unfold link gets its listener later, in
        // bindQuestion, and only when the question has content.
        collectionLayout.setOnClickListener(this);
        postQuestionText.setOnClickListener(this);
        postAnswerText.setOnClickListener(this);

        ColorApplier.applyTextViewColor(postAnswerText, ThemeUtils.getAccentColor(), true);

        // false marks the first load; the OffsetHolder event passes true when it reloads the
        // question.
        showLoading();
        loadQuestion(false);
    }

    /**
     * Handles the bottom-bar buttons and the unfold link; every branch reads question, so these
     * clicks assume the question has been loaded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mLayoutCollection:
                // Only the favorite toggle skips repeated clicks reported by CommonUtils; the
                // other buttons open a new screen on every tap.
                if (CommonUtils.isRepeatClick()) {
                    return;
                }
                // The current favorite flag on the question decides the request: a favorited
                // question is removed, any other is added.
                if (question.isDoYouFavorite()) {
                    cancelCollection();
                } else {
                    addCollection();
                }
                break;
            case R.id.mTvPostQuestion:
                // The group id is passed on as a string.
                PostQuestionActivity.start(context, String.valueOf(question.getGroupId()));
                break;
            case R.id.mTvPostAnswer:
                // Opens the answer editor with this question's id and title.
                PostAnswerActivity.launchWithQuestion(context, question.getSubjectId(), question.getTitle());
                break;
            case R.id.mTvQuestionUnfold:
                unfoldQuestion();
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.circle_question_info_activity);
    }

    /**
     * Reloads answers from page 1 when an IdHolder event carries this subject id; events for other
     * subjects, or a null holder, are ignored.
     */
    public void onEventMainThread(IdHolder holder) {
        if (null != holder && subjectId == holder.getValue()) {
            showLoading();
            pageIndex = 1;
            loadAnswers();
        }
    }

    /**
     * An OffsetHolder event for this subject reloads the question itself with isEdited set to
     * true.
     */
    public void onEventMainThread(OffsetHolder holder) {
        if (null != holder && subjectId == holder.getValue()) {
            showLoading();
            loadQuestion(true);
        }
    }

    public final void loadQuestion(final boolean isEdited) {
        // Sends the request with a callback that receives this activity and the isEdited flag.
        ApiClient.getQuestionInfo(subjectId, new CircleQuestionLoadCallback(this, isEdited));
    }

    /**
     * 加载问题的回答
     */
    public final void loadAnswers() {
        // Uses whatever pageIndex holds at call time, so callers set the page before calling; the
        // page size is fixed at 20.
        ApiClient.getQuestionAnswers(subjectId, pageIndex, pageSize, new CircleQuestionSubjectCallback(this));
    }

    /**
     * 刷新回复列表动作
     */
    public final void refreshAnswers() {
        // Ends both the pull-to-refresh and the load-more states, whichever one was running, then
        // shows the empty-state text only while answers is empty.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();

        if (CommonUtils.isCollectionEmpty(answers)) {
            notDataText.setVisibility(View.VISIBLE);
        } else {
            notDataText.setVisibility(View.GONE);
        }
    }

    /**
     * 添加收藏
     */
    public final void addCollection() {
        // The subject id goes as a string together with type code "4"; cancelCollection sends the
        // same code, and each request has its own callback class.
        ApiClient.addFavorite(String.valueOf(subjectId), "4", new CircleQuestionFavoriteCallback(this));
    }

    /**
     * 取消收藏
     */
    public final void cancelCollection() {
        ApiClient.removeFavorite(String.valueOf(subjectId), "4", new CircleQuestionInfoCallback(this));
    }

    /**
     * The selected state and the label both follow question.isDoYouFavorite, so callers update
     * that flag first and then call this.
     */
    public final void updateCollectionButton() {
        if (question.isDoYouFavorite()) {
            collectionText.setSelected(true);
            collectionText.setText(getString(R.string.circle_question_info_favourited));
        } else {
            collectionText.setSelected(false);
            collectionText.setText(getString(R.string.circle_question_info_activity_002));
        }
    }

    /**
     * Fills the header from the question field, hiding each part that has no data, then shows the
     * question block and the bottom bar. Call it only after question is set.
     */
    public final void bindQuestion() {

        if (question.getCanEditFlag() == 1) {
            // 可编辑，显示更多按钮
            header.setRightImage(R.drawable.v4_pic_circle_icon_more);
        } else {
            // 不可编辑，隐藏更多按钮
            header.setRightImage(0);
        }

        if (TextUtils.isEmpty(question.getTitle())) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setText(question.getTitle());
            titleText.setVisibility(View.VISIBLE);
        }

        // With no content, both the full text and the folded preview are hidden. Otherwise both
        // get the same text, but the folded layout's visibility is not set here.
        if (TextUtils.isEmpty(question.getContent())) {
            contentText.setVisibility(View.GONE);
            collapsedLayout.setVisibility(View.GONE);
        } else {
            contentText.setText(question.getContent());
            contentText.setVisibility(View.VISIBLE);
            collapsedContentText.setText(question.getContent());
        }

        // 问题图片
        if (CommonUtils.isCollectionEmpty(question.getImgURLs())) {
            imageContentLayout.setVisibility(View.GONE);
        } else {
            final List<String> pictures = question.getImgURLs();
            final List<ImageView> imageViews = new ArrayList<>();
            // Shows the fewest rows that fit the picture count: 1 to 3 pictures use row one, 4 to
            // 6 use two rows, 7 or more use all three. For example, 5 pictures show rows one and
            // two, and slot six is left empty.
            if (pictures.size() < 4) {
                imageViews.add(pic01);
                imageViews.add(pic02);
                imageViews.add(pic03);
                imageLine1Layout.setVisibility(View.VISIBLE);
                imageLine2Layout.setVisibility(View.GONE);
                imageLine3Layout.setVisibility(View.GONE);
            } else if (pictures.size() < 7) {
                imageViews.add(pic01);
                imageViews.add(pic02);
                imageViews.add(pic03);
                imageViews.add(pic04);
                imageViews.add(pic05);
                imageViews.add(pic06);
                imageLine1Layout.setVisibility(View.VISIBLE);
                imageLine2Layout.setVisibility(View.VISIBLE);
                imageLine3Layout.setVisibility(View.GONE);
            } else {
                imageViews.add(pic01);
                imageViews.add(pic02);
                imageViews.add(pic03);
                imageViews.add(pic04);
                imageViews.add(pic05);
                imageViews.add(pic06);
                imageViews.add(pic07);
                imageViews.add(pic08);
                imageViews.add(pic09);
                imageLine1Layout.setVisibility(View.VISIBLE);
                imageLine2Layout.setVisibility(View.VISIBLE);
                imageLine3Layout.setVisibility(View.VISIBLE);
            }
            // Unused slots in a visible row become INVISIBLE, not GONE, so the row keeps its
            // three-column spacing. Beyond nine pictures only the first nine are shown.
            for (int i = 0; i < imageViews.size(); i++) {
                if (i >= pictures.size()) {
                    imageViews.get(i).setVisibility(View.INVISIBLE);
                } else {
                    ImageView imageView = imageViews.get(i);
                    ImageLoader.loadPlaceholderImage(imageView, pictures.get(i));
                    // The click listener gets the full URL list and the slot index, including URLs
                    // that have no slot of their own.
                    imageView.setOnClickListener(new CirclePictureClickListener(this, pictures, i));
                    imageView.setVisibility(View.VISIBLE);
                }
            }
            imageContentLayout.setVisibility(View.VISIBLE);
        }

        // 问题答主
        if (CommonUtils.isCollectionEmpty(question.getInviteeUsers())) {
            atUserText.setVisibility(View.GONE);
        } else {
            // Each nickname is written as "@name" followed by two spaces; for users A and B this
            // gives "@A  @B  ".
            StringBuilder names = new StringBuilder();
            for (UserInfo3rdVo user : question.getInviteeUsers()) {
                names.append("@");
                names.append(user.getNickName());
                names.append("  ");
            }
            // Removes the two trailing spaces, so the example becomes "@A  @B". The list is known
            // to be non-empty here, so there are always at least two characters to remove.
            names.deleteCharAt(names.length() - 1);
            names.deleteCharAt(names.length() - 1);

            if (TextUtils.isEmpty(names.toString())) {
                atUserText.setVisibility(View.GONE);
            } else {
                atUserText.setText(names.toString());
                atUserText.setVisibility(View.VISIBLE);
            }
        }

        // 圈子和时间
        StringBuilder circleAndTime = new StringBuilder();
        // Shows the group name, then " · ", then the relative creation time; without a group name
        // only the time is shown.
        if (!TextUtils.isEmpty(question.getGroupName())) {
            circleAndTime.append(question.getGroupName());
            circleAndTime.append(" · ");
        }
        circleAndTime.append(TimeUtils.formatTimeAgo(context, question.getCreateDate()));
        circleAndTimeText.setText(circleAndTime.toString());


        // 有悬赏积分
        if (question.getAdoptAward() > 0) {
            // The reward row appears only for an award above 0, with the amount put into the
            // format string.
            rewardText.setText(getString(R.string.circle_content_list_adapter_001, question.getAdoptAward()));
            rewardLayout.setVisibility(View.VISIBLE);
        } else {
            rewardLayout.setVisibility(View.GONE);
        }

        // 回复数
        answerNumText.setText(getString(R.string.circle_content_list_adapter_002, question.getAnswerCount()));

        // The question block is made visible only after all its parts are filled.
        questionLayout.setVisibility(View.VISIBLE);

        // Both layout tasks are queued through post, so they run on the UI thread after this
        // binding returns, not during it.
        if (!TextUtils.isEmpty(question.getContent())) {
            collapsedContentText.post(new CircleQuestionLayoutTask(this));
            contentText.post(new CircleQuestionLayoutUpdateTask(this));


            unfoldText.setOnClickListener(this);
        }

        // The favorite button is set last, from the freshly bound question, before the bottom bar
        // is shown.
        updateCollectionButton();
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Issues a delete request for this question, with the loading
     * state shown while the request runs.
     */
    public final void deleteQuestion() {
        showLoading();
        ApiClient.deleteQuestion(subjectId, new CircleQuestionDeleteCallback(this));
    }

    public final void showMoreMenu() {
        // The two menu labels and the two colors match by position; QuestionOptionSelectListener
        // gets this activity and handles whichever option is chosen.
        new BottomMenuDialog(context, new String[]{getString(R.string.circle_question_info_activity_006), getString(R.string.circle_question_info_activity_007)},
                new Integer[]{R.color.v4_text_111111, R.color.v4_sup_fb4e4e},
                new QuestionOptionSelectListener(this)).show();
    }

    public final void unfoldQuestion() {
        // Animates over 200 ms from collapsedHeight to expandedHeight, and a listener built with
        // this activity receives each update. The full text is shown and the preview hidden at
        // once, while the animation is still running.
        ValueAnimator animator = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new CircleQuestionHeightAnimListener(this));
        animator.start();
        contentText.setVisibility(View.VISIBLE);
        collapsedLayout.setVisibility(View.GONE);
    }

    /**
     * Binds each answer row: author (anonymous, app identity or real user), badges, text, up to
     * three pictures, time, like count and comment count. It reads the activity's question for the
     * award amount.
     */
    public class AnswerAdapter extends SimpleListAdapter<DiscussSubject2MiniVo> {

        public AnswerAdapter(Context context, List<DiscussSubject2MiniVo> mList) {
            super(context, mList, R.layout.circle_question_info_activity_item);
        }

        @Override
        public void convert(ViewHolder helper, DiscussSubject2MiniVo answer, int position) {

            if (null == answer) {
                helper.getItemView().setVisibility(View.GONE);
                return;
            }

            ImageView headImage = (ImageView) helper.findView(R.id.mIvUserHead);
            TextView userNameText = (TextView) helper.findView(R.id.mTvUserName);
            ImageView recommandImage = (ImageView) helper.findView(R.id.mIvRecommendIcon);
            ImageView adoptImage = (ImageView) helper.findView(R.id.mIvAdoptIcon);
            TextView awardCountText = (TextView) helper.findView(R.id.mTvAwardCount);
            TextView contentText = (TextView) helper.findView(R.id.mTvContent);
            ConstraintLayout imageContentLayout = (ConstraintLayout) helper.findView(R.id.mLayoutImageContent);
            ImageView imageViewap1 = (ImageView) helper.findView(R.id.mIvPic01);
            ImageView imageViewap2 = (ImageView) helper.findView(R.id.mIvPic02);
            ImageView imageViewap3 = (ImageView) helper.findView(R.id.mIvPic03);
            TextView moreImageText = (TextView) helper.findView(R.id.mTvImageLastNum);
            TextView timeText = (TextView) helper.findView(R.id.mTvTime);
            TextView likeText = (ColorTextView) helper.findView(R.id.mTvLike);
            TextView answerNumText = (TextView) helper.findView(R.id.mTvCommentNum);

            final UserInfo3rdVo user = answer.getUser();
            // The head image's listener and clickability are cleared before the branch below, so
            // only the real-user branch leaves a clickable head image.
            headImage.setOnClickListener(null);
            headImage.setClickable(false);
            // Flag 1 takes a generated profile keyed by the answer's subject id as a string. Flag
            // 2 shows the app's icon and name unless the user has an avatar or nickname. Any other
            // value shows the real user and links to their profile.
            if (answer.getAnonymousFlag() == 1) {
                AnonymousProfiles.AnonymousProfile profile = AnonymousProfiles.getProfile(context, String.valueOf(answer.getSubjectId()));
                headImage.setImageResource(profile.getAvatarRes());
                userNameText.setText(profile.getNickname());
            } else if (answer.getAnonymousFlag() == 2) {
                if (null == user) {
                    headImage.setImageResource(R.drawable.icon);
                    userNameText.setText(R.string.app_name);
                } else {
                    ImageLoader.loadImage(headImage, user.getAvasterURL(), R.drawable.head_person, R.drawable.icon);
                    if (TextUtils.isEmpty(user.getNickName())) {
                        userNameText.setText(R.string.app_name);
                    } else {
                        userNameText.setText(user.getNickName());
                    }
                }
            } else {
                if (null == user) {
                    headImage.setImageResource(R.drawable.head_person);
                    userNameText.setText("");
                } else {
                    ImageLoader.loadHeadImage(headImage, user.getAvasterURL(), user.getSex());
                    userNameText.setText(user.getNickName());
                    headImage.setOnClickListener(new CircleQuestionUserClickListener(this, user));
                }
            }

            if (answer.getTopFlag() > 0) {
                recommandImage.setVisibility(View.VISIBLE);
            } else {
                recommandImage.setVisibility(View.GONE);
            }

            // The award text appears only on an adopted answer, and only when the question's award
            // is above 0; it also uses the study icon from CompanyPrefs.
            if (answer.isAdopted()) {
                adoptImage.setVisibility(View.VISIBLE);
                if (question.getAdoptAward() > 0) {
                    awardCountText.setText(getString(R.string.answer_detail_activity_003, question.getAdoptAward(), CompanyPrefs.getStudyIcon()));
                    awardCountText.setVisibility(View.VISIBLE);
                } else {
                    awardCountText.setVisibility(View.GONE);
                }
            } else {
                adoptImage.setVisibility(View.GONE);
                awardCountText.setVisibility(View.GONE);
            }

            // Trims the content and turns line breaks into spaces before checking for emptiness,
            // so content made only of whitespace hides the text view. Emoji codes are then
            // converted by SmileUtils.
            String text = answer.getContent().trim().replace('\n', ' ');
            if (TextUtils.isEmpty(text)) {
                contentText.setVisibility(View.GONE);
            } else {
                contentText.setText(SmileUtils.getSmiledText(context, text));
                contentText.setVisibility(View.VISIBLE);
            }

            List<String> imageURLs = answer.getImgURLs();
            if (CommonUtils.isCollectionEmpty(imageURLs)) {
                imageContentLayout.setVisibility(View.GONE);
            } else {
                List<ImageView> imageViews = new ArrayList<>();

                imageViews.add(imageViewap1);
                imageViews.add(imageViewap2);
                imageViews.add(imageViewap3);
                // Only three slots exist per row, so extra pictures appear as a count: for 5 URLs
                // the label reads "+2".
                if (imageURLs.size() > 3) {
                    moreImageText.setText("+" + (imageURLs.size() - 3));
                    moreImageText.setVisibility(View.VISIBLE);
                } else {
                    moreImageText.setVisibility(View.GONE);
                }

                // Each visible slot is set to the loading drawable before its URL is requested.
                // Slots beyond the URL count are made INVISIBLE so the row keeps its spacing.
                for (int j = 0; j < imageViews.size(); j++) {
                    if (j >= imageURLs.size()) {
                        imageViews.get(j).setVisibility(View.INVISIBLE);
                    } else {
                        imageViews.get(j).setImageResource(R.drawable.pic_load_ing);
                        imageViews.get(j).setVisibility(View.VISIBLE);
                        ImageLoader.loadPlaceholderImage(imageViews.get(j), imageURLs.get(j));

                        final int index = j;
                        imageViews.get(j).setOnClickListener(new PictureClickListener2(this, imageURLs, index));
                    }
                }
                imageContentLayout.setVisibility(View.VISIBLE);
            }

            // The like view's selected state shows whether the current user has already liked the
            // answer; the like listener receives this adapter and the answer.
            timeText.setText(TimeUtils.formatTimeAgo(context, answer.getCreateDate()));
            likeText.setText(String.valueOf(answer.getAwesomeCount()));
            likeText.setSelected(answer.isDoYouAwesomed());
            likeText.setOnClickListener(new SubjectLikeClickListener(this, answer));
            answerNumText.setText(String.valueOf(answer.getCountOfComments()));

            // Tapping anywhere else in the row goes to AnswerClickListener with this answer, and
            // the row is made visible again after an earlier null entry hid it.
            helper.getItemView().setOnClickListener(new AnswerClickListener(this, answer));
            helper.getItemView().setVisibility(View.VISIBLE);
        }

        /**
         * Opens the profile screen, passing the user id as a string and the nickname as extras.
         */
        public final void openPersonInfo(UserInfo3rdVo user) {
            Intent intent = new Intent(context, PersonInfoActivity.class);
            intent.putExtra("userId", String.valueOf(user.getUserId()));
            intent.putExtra("name", user.getNickName());
            context.startActivity(intent);
        }

        /**
         * 点赞回复帖
         */
        public final void likeAnswer(DiscussSubject2MiniVo answer) {
            // Sends the answer's subject id as a string; AwesomeCallback receives this adapter and
            // the answer.
            ApiClient.awesomeSubject(String.valueOf(answer.getSubjectId()), new AwesomeCallback(this, answer));
        }

        /**
         * All four getters return the same adapter context.
         */
        public Context getItemContext() {
            return context;
        }

        public Context getRowContext() {
            return context;
        }

        public Context getViewContext() {
            return context;
        }

        public Context getAdapterContext() {
            return context;
        }

        /**
         * These two methods forward to openPersonInfo and likeAnswer unchanged.
         */
        public void openPersonInfoFor(UserInfo3rdVo user) {
            openPersonInfo(user);
        }

        public void callLikeAnswer(DiscussSubject2MiniVo answer) {
            likeAnswer(answer);
        }
    }

    /**
     * The static accessors from here on act directly on the given activity. Each getter or setter
     * reads or writes one field, and each call method forwards to the named instance method.
     */
    public static android.content.Context getActivityContext(CircleQuestionInfoActivity activity) {
        return activity;
    }

    public static AnswerAdapter getAdapter(CircleQuestionInfoActivity activity) {
        return activity.adapter;
    }

    public static TextView getAnswerNumText(CircleQuestionInfoActivity activity) {
        return activity.answerNumText;
    }

    public static List<DiscussSubject2MiniVo> getAnswers(CircleQuestionInfoActivity activity) {
        return activity.answers;
    }

    public static TextView getCollapsedContentText(CircleQuestionInfoActivity activity) {
        return activity.collapsedContentText;
    }

    public static int getCollapsedHeight(CircleQuestionInfoActivity activity) {
        return activity.collapsedHeight;
    }

    public static LinearLayout getCollapsedLayout(CircleQuestionInfoActivity activity) {
        return activity.collapsedLayout;
    }

    public static TextView getContentText(CircleQuestionInfoActivity activity) {
        return activity.contentText;
    }

    public static android.content.Context getContext(CircleQuestionInfoActivity activity) {
        return activity;
    }

    public static int getExpandedHeight(CircleQuestionInfoActivity activity) {
        return activity.expandedHeight;
    }

    public static android.content.Context getHostContext(CircleQuestionInfoActivity activity) {
        return activity;
    }

    public static RefreshListView getListView(CircleQuestionInfoActivity activity) {
        return activity.listView;
    }

    /**
     * Returns the current page without changing it.
     */
    public static int getPageIndex(CircleQuestionInfoActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(CircleQuestionInfoActivity activity) {
        return activity.pageSize;
    }

    public static DiscussQuestionVo getQuestion(CircleQuestionInfoActivity activity) {
        return activity.question;
    }

    public static TextView getUnfoldText(CircleQuestionInfoActivity activity) {
        return activity.unfoldText;
    }

    public static void setPageIndex(CircleQuestionInfoActivity activity, int value) {
        activity.pageIndex = value;
    }

    public static void setQuestion(CircleQuestionInfoActivity activity, DiscussQuestionVo value) {
        activity.question = value;
    }

    /**
     * The show methods that take an activity and a message all pass the message to the activity's
     * showMessage.
     */
    public static void showAlert(CircleQuestionInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNotice(CircleQuestionInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showPrompt(CircleQuestionInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void setCollapsedHeight(CircleQuestionInfoActivity activity, int value) {
        activity.collapsedHeight = value;
    }

    public static void setExpandedHeight(CircleQuestionInfoActivity activity, int value) {
        activity.expandedHeight = value;
    }

    public static void showInfo(CircleQuestionInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showStatus(CircleQuestionInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(CircleQuestionInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * These call methods forward to instance methods, so they carry the same rules; for example
     * callBindQuestion needs question to be set.
     */
    public static void callBindQuestion(CircleQuestionInfoActivity activity) {
        activity.bindQuestion();
    }

    public static void callLoadAnswers(CircleQuestionInfoActivity activity) {
        activity.loadAnswers();
    }

    public static void callRefreshAnswers(CircleQuestionInfoActivity activity) {
        activity.refreshAnswers();
    }

    public static void callDeleteQuestion(CircleQuestionInfoActivity activity) {
        activity.deleteQuestion();
    }

    public static void callShowMoreMenu(CircleQuestionInfoActivity activity) {
        activity.showMoreMenu();
    }

    public static void callUpdateCollectionButton(CircleQuestionInfoActivity activity) {
        activity.updateCollectionButton();
    }

    /**
     * Post-increment: the old value is returned and the field is then increased, so with pageIndex
     * 1 this returns 1 and leaves 2.
     */
    public static int nextPageIndex(CircleQuestionInfoActivity activity) {
        return activity.pageIndex++;
    }

    /**
     * Post-decrement: the old value is returned, so with pageIndex 3 this returns 3 and leaves 2.
     */
    public static int previousPageIndex(CircleQuestionInfoActivity activity) {
        return activity.pageIndex--;
    }

    /**
     * Ignores the activity argument and shows the message through MessageUtils.showToast, as
     * showToast below does.
     */
    public static void showMessage(CircleQuestionInfoActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void showToast(CircleQuestionInfoActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }
}
