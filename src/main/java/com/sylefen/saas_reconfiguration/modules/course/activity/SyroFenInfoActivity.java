/*
 * Shows a course package's details: title, tags, time, description, comment, favourite, like,
 * share, rating, and a tabbed pager of chapter and comment fragments. initData reads the course id
 * and a module preference that picks simple mode. onDataReady then finds the header and
 * interaction views, applies preference-driven visibility and text size, and starts loading the
 * detail through SyroFenInfoCallback when the id is positive. bindCourseInfo, renderGrade and
 * submitScore dereference courseVo without a null check, so courseVo must be set first, for
 * example through the static setCourseVo. The static wrappers at the end let callback classes
 * reach views, set courseVo, show messages and call bindCourseInfo or initViewPager. Clicks on
 * like, favourite, share and submit-grade all arrive in onClick, which starts the matching
 * ApiClient request.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.GradeView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.ui.util.CommonUtils;
import app.ui.util.TextSizeUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.util.ViewColorUtils;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.core.main.modules.course.activity.CoursePackageHeaderCallback;
import app.course.callback.SyroFenInfoCallback;
import app.course.callback.PackageGradeListener;
import app.course.callback.PackageCommentCallback;
import app.course.callback.PackageRatingCallback;
import app.course.callback.PackageFavoriteAddCallback;
import app.course.callback.PackageFavoriteRemoveCallback;
import app.share.ShareUtils;
import syrofen.ui.SyroFenChapterFragment;
import syrofen.ui.SyroFenCommentFragment;
import app.study.course.CourseUtils;

import java.util.ArrayList;
import java.util.List;

public class SyroFenInfoActivity extends BaseActivity2 {
    @BindView(id = R.id.mCourseGradeLayout)
    public View courseGradeLayout;
    @BindView(id = R.id.mCourseScore)
    public TextView courseScore;
    @BindView(id = R.id.mGradeView)
    public GradeView gradeView;
    @BindView(click = true, id = R.id.mSubmitGrade)
    public TextView submitGrade;
    @BindView(id = R.id.mGradingText)
    public TextView gradingText;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mV4_ViewPager)
    public ViewPager viewPager;
    /**
     * Read from the intent extra "courseId" in initData, defaulting to 0. onDataReady loads
     * details only when it is positive.
     */
    public long courseId = 0L;// 课程ID
    /**
     * Stays null until a course is assigned. onClick checks it for the like and favourite taps,
     * but the binding methods assume it is set.
     */
    public CourseVo courseVo;// 课程详情
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header; //头标题
    @BindView(id = R.id.mAppBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(id = R.id.mSyroFenContent)
    public TextView syroFenContent;//描述
    /**
     * The initializer is overwritten in initData. In bindCourseInfo, true shows the rating panel
     * and false shows the like button.
     */
    public boolean isSimpleMode = true;// 分轨显示
    /**
     * This and the interaction views below are looked up in onDataReady, so they are null before
     * it runs.
     */
    public View courseHeader;
    public TextView contentTitle;//标题
    public TextView tagDesc;
    public TextView publicTime;//时间
    @BindView(id = R.id.mLayoutCourseComment)
    public RelativeLayout courseCommentLayout;
    @BindView(id = R.id.mTvCourseComment)
    public TextView courseCommentText;
    public View interactionLayout;//我的
    public LinearLayout zanLayout;
    public ImageView zanIcon;
    public TextView zanNum;
    public LinearLayout collectLayout;//收藏
    public ImageView collectIcon;
    public TextView collectText;
    public LinearLayout shareLayout;//分享
    public ImageView shareIcon;
    public TextView shareNum;
    public LinearLayout downloadLayout;
    public ImageView downloadIcon;
    public TextView downloadText;

    @Override
    public void initData() {
        super.initData();
        courseId = getIntent().getLongExtra("courseId", 0L);
        // True only when module preference V4M012 equals "M"; the default "A" leaves simple mode
        // off.
        isSimpleMode = CommonUtils.equalsNullSafe("M", ModulePrefs.getString4("V4M012", "A"));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_course_package_info);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setTitleAndListener(getString(R.string.course_package_info_activity_001), new CoursePackageHeaderCallback(this));
        // Header
        courseHeader = findViewById(R.id.course_header);
        // 标题、内容
        contentTitle = (TextView) courseHeader.findViewById(R.id.tv_content_title);
        tagDesc = (TextView) courseHeader.findViewById(R.id.tv_tag_desc);
        // 发布时间
        publicTime = (TextView) courseHeader.findViewById(R.id.public_time);
        // INVISIBLE rather than GONE keeps the time's space in the header layout when the
        // preference V4M112 turns it off.
        if (ModulePrefs.getBoolean3("V4M112", true)) {
            publicTime.setVisibility(View.VISIBLE);
        } else {
            publicTime.setVisibility(View.INVISIBLE);// 占位
        }
        // 设置字体大小
        int deltaTextSize = UserPrefs.getInt4("V4U034", 0);// 用户偏好
        TextSizeUtils.setTextSizeDelta(deltaTextSize);
        TextSizeUtils.applyTextSizeDelta(contentTitle);
        TextSizeUtils.applyTextSizeDelta(syroFenContent);

        // 我的
        interactionLayout = findViewById(R.id.course_interaction);
        // 点赞按钮
        zanLayout = (LinearLayout) interactionLayout.findViewById(R.id.layout_zan);
        // Like, share and download start hidden. bindCourseInfo may reveal like and share; nothing
        // in this class shows download again.
        zanLayout.setVisibility(View.GONE);
        // 赞图标
        zanIcon = (ImageView) interactionLayout.findViewById(R.id.zan);
        zanIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        // 点赞数
        zanNum = (TextView) interactionLayout.findViewById(R.id.zan_num);

        // 收藏
        collectLayout = (LinearLayout) interactionLayout.findViewById(R.id.layout_colect);
        // 收藏图标
        collectIcon = (ImageView) interactionLayout.findViewById(R.id.iv_collect);
        collectIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        // 收藏文字
        collectText = (TextView) interactionLayout.findViewById(R.id.colect_text);

        // 分享
        shareLayout = (LinearLayout) interactionLayout.findViewById(R.id.layout_share);
        // 分享图标
        shareLayout.setVisibility(View.GONE);
        shareIcon = (ImageView) interactionLayout.findViewById(R.id.share);
        // 分享数
        shareNum = (TextView) interactionLayout.findViewById(R.id.share_num);

        // 下载
        downloadLayout = (LinearLayout) interactionLayout.findViewById(R.id.layout_down);
        // 下载图标
        downloadLayout.setVisibility(View.GONE);
        downloadIcon = (ImageView) interactionLayout.findViewById(R.id.down_btn);
        downloadIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        // 下载文字
        downloadText = (TextView) interactionLayout.findViewById(R.id.down_text);

        courseScore.setTextColor(ThemeUtils.getAccentColor());

        // 评分按钮
        ViewColorUtils.setDefaultFillColor(submitGrade);

        // With no valid id, no request is made and only a message is shown.
        if (courseId > 0) {
            loadCourseDetail();
        } else {
            showMessage(getString(R.string.course_package_info_activity_002));
        }
        // Records opening the page; onDestroy records closing it under the same label.
        trackBehavior("章节课程详情", courseId + "");
    }

    /**
     * 绑定社区课程信息
     */
    public final void bindCourseInfo() {
        // 标题、内容
        contentTitle.setText(courseVo.getTitle());

        // 基地渠道标签
        if (courseVo.getCurOrgFlag() == 1 && ModulePrefs.getBoolean3("V4M110", true)) {
            // Course links are used only when the course's org flag is 1 and module preference
            // V4M110 is on (default true). Otherwise the column name and company list are shown.
            CourseUtils.bindCourseLinks(context, courseVo, tagDesc, true);
        } else {
            CourseUtils.setCourseTitleText(tagDesc, courseVo.getColumnName(), courseVo.getCompyVoLs());
        }

        // 发布时间
        if (courseVo.getPubTime() != 0) {
            // Publish time wins; modification time is the fallback. When both are 0, the time view
            // is removed from the layout.
            publicTime.setText(TimeUtils.formatTimeAgo(activity, courseVo.getPubTime()));
        } else if (courseVo.getModTime() != 0) {
            publicTime.setText(TimeUtils.formatTimeAgo(activity, courseVo.getModTime()));
        } else {
            publicTime.setVisibility(View.GONE);
        }
        // 描述
        if (!CommonUtils.isNullOrEmptyText(courseVo.getDescription())) {
            // The description view is shown only for non-empty text; otherwise it is GONE.
            syroFenContent.setText(courseVo.getDescription());
            syroFenContent.setVisibility(View.VISIBLE);
        } else {
            syroFenContent.setVisibility(View.GONE);
        }
        // 课程批注
        if (TextUtils.isEmpty(courseVo.getCourseComment())) {
            courseCommentLayout.setVisibility(View.GONE);
        } else {
            courseCommentLayout.setVisibility(View.VISIBLE);
            courseCommentText.setText(courseVo.getCourseComment());
        }

        // ========================收藏====================================
        // 收藏
        collectLayout.setVisibility(View.VISIBLE);
        // The favourite button becomes visible after binding; its click goes to onClick, which
        // toggles by isHasFavrited.
        collectLayout.setOnClickListener(this);
        // The selected icon state and the label both follow the favourite flag, so they must be
        // set together.
        if (courseVo.isHasFavrited()) {
            collectIcon.setSelected(true);
            collectText.setText(getString(R.string.course_package_info_activity_007));
        } else {
            collectIcon.setSelected(false);
            collectText.setText(getString(R.string.course_package_info_activity_008));
        }

        // ========================分享====================================
        if (courseVo.getShareFlag() == 1 || courseVo.getShareFlag() == 3 || courseVo.getShareFlag() == 4) {
            // Sharing is offered for share flags 1, 3 and 4 only; a flag of 2, for example, hides
            // it.
            shareLayout.setVisibility(View.VISIBLE);
            shareLayout.setOnClickListener(this);
        } else {
            shareLayout.setVisibility(View.GONE);
        }

        // ==========================赞======================================
        if (isSimpleMode) {
            // In simple mode the rating panel replaces the like button. Otherwise, like is shown
            // only if module preference V4M014 is on (default true).
            renderGrade();
            zanLayout.setVisibility(View.GONE);
        } else if (ModulePrefs.getBoolean3("V4M014", true)) {// 启动点赞
            zanLayout.setVisibility(View.VISIBLE);
            zanLayout.setOnClickListener(this);

            if (courseVo.isHasAppraised()) {
                zanIcon.setSelected(true);
                // Both strings are formatted with the appraise count; only the appraised case
                // marks the icon selected.
                zanNum.setText(getString(R.string.course_package_info_activity_009, courseVo.getAppraiseNum()));
            } else {
                zanNum.setText(getString(R.string.course_package_info_activity_010, courseVo.getAppraiseNum()));
            }
        } else {
            zanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置ViewPager
     */
    public final void initViewPager() {
        // The chapter fragment is always the first page. The same bundle, holding courseId, is
        // also given to the comment fragment.
        List<Fragment> fragments = new ArrayList<Fragment>();
        Fragment fragment;
        String[] tabTitles;
        // ==========================第一个详情===============================
        fragment = new SyroFenChapterFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("courseId", courseId);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        // 开关打开时只显示详情，否则再加第二个页签
        boolean openComment = ModulePrefs.getBoolean3("V4M138", false);
        // Preference V4M138 (default false) gives one tab when true. When false, a second tab with
        // the comment fragment is added.
        if (openComment) {
            tabTitles = new String[]{getString(R.string.course_package_info_activity_003)};
        } else {
            tabTitles = new String[]{getString(R.string.course_package_info_activity_003), getString(R.string.course_package_info_activity_004)};
            fragment = new SyroFenCommentFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // The offscreen limit equals the page count (1 or 2), so every page stays created while
        // swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelector.setTabs(tabTitles, viewPager, null);
    }

    /**
     * 收藏课程
     */
    public final void addFavorite() {
        // The course id is sent as a string with a fixed type argument; PackageFavoriteAddCallback
        // receives the result.
        ApiClient.addFavorite(courseId + "", "3", new PackageFavoriteAddCallback(this));
    }

    /**
     * 取消收藏课程
     */
    public final void cancelFavorite() {
        // Uses the same id and type arguments as addFavorite, so the two requests refer to the
        // same favourite entry.
        ApiClient.removeFavorite(courseId + "", "3", new PackageFavoriteRemoveCallback(this));
    }

    /**
     * 赞一下
     */
    public final void appraiseCourse() {
        ApiClient.appraiseCourse(courseId, new PackageCommentCallback(this));
    }

    /**
     * 评分
     */
    public final void submitScore(int score) {
        // Uses courseVo's own course id rather than the courseId field, so courseVo must be set.
        // The chosen score is also passed to the callback.
        showLoading();
        ApiClient.submitScore(1, courseVo.getCourseId(), score, new PackageRatingCallback(this, score));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_zan:
                // Without loaded details, a message is shown instead of a request.
                if (courseVo != null) {
                    if (courseVo.isHasAppraised()) {
                        showMessage(getString(R.string.course_package_info_activity_005));
                    } else {
                        appraiseCourse();
                    }
                } else {
                    showMessage(getString(R.string.course_package_info_activity_006));
                }
                break;
            case R.id.layout_colect:
                if (courseVo != null) {
                    // Toggles the favourite: cancel when already favourited, add otherwise.
                    if (courseVo.isHasFavrited()) {
                        cancelFavorite();
                    } else {
                        addFavorite();
                    }
                } else {
                    showMessage(getString(R.string.course_package_info_activity_006));
                }
                break;
            case R.id.layout_share:
                // The share listener is set only in bindCourseInfo, which has already dereferenced
                // courseVo, so courseVo is set whenever this click can occur.
                ShareUtils.shareCourse(activity, courseVo);
                break;
            case R.id.mSubmitGrade:
                // Submits whatever score the GradeView currently holds.
                submitScore(gradeView.getGradeScore());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        trackBehavior("章节课程详情", "页面关闭");
    }

    /**
     * 加载社区课程内容
     */
    public final void loadCourseDetail() {
        showLoading();
        ApiClient.loadCourseDetail(courseId, "0", new SyroFenInfoCallback(this));
    }

    /**
     * 渲染评分内容
     */
    public final void renderGrade() {
        // An average of 0 shows placeholder text in grey, size 14, normal style. Any other average
        // shows the number in the accent colour, size 20, bold.
        if (courseVo.getAvgStar() == 0) {
            courseScore.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            courseScore.setTextSize(14);
            courseScore.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            courseScore.setText(getString(R.string.course_package_info_activity_011));
        } else {
            courseScore.setTextColor(ThemeUtils.getAccentColor());
            courseScore.setTextSize(20);
            courseScore.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            courseScore.setText(String.valueOf(courseVo.getAvgStar()));
        }
        // A non-zero mark count shows those stars read-only, hides the submit button and shows the
        // grading text. Otherwise submit starts disabled and PackageGradeListener receives score
        // changes.
        if (courseVo.getMarkStarNum() != 0) {
            gradeView.setNormalStars(courseVo.getMarkStarNum());
            gradeView.setCanSelect(false);
            submitGrade.setVisibility(View.GONE);
            gradingText.setVisibility(View.VISIBLE);
        } else {
            submitGrade.setEnabled(false);
            submitGrade.setOnClickListener(this);
            gradeView.setOnScoreChangeListener(new PackageGradeListener(this));
        }
        // The rating panel appears only here, and renderGrade is called only from the simple-mode
        // branch of bindCourseInfo.
        courseGradeLayout.setVisibility(View.VISIBLE);
    }

    // ---- accessors used by the helper classes ----

    public static AppBarLayout getAppBarLayout(SyroFenInfoActivity activity) { return activity.appBarLayout; }
    public static ImageView getCollectIcon(SyroFenInfoActivity activity) { return activity.collectIcon; }
    public static TextView getCollectText(SyroFenInfoActivity activity) { return activity.collectText; }
    public static TextView getCourseScore(SyroFenInfoActivity activity) { return activity.courseScore; }
    public static CourseVo getCourseVo(SyroFenInfoActivity activity) { return activity.courseVo; }
    public static GradeView getGradeView(SyroFenInfoActivity activity) { return activity.gradeView; }
    public static TextView getGradingText(SyroFenInfoActivity activity) { return activity.gradingText; }
    public static TextView getSubmitGrade(SyroFenInfoActivity activity) { return activity.submitGrade; }
    public static ImageView getZanIcon(SyroFenInfoActivity activity) { return activity.zanIcon; }
    public static TextView getZanNum(SyroFenInfoActivity activity) { return activity.zanNum; }
    /**
     * Assigns courseVo and returns the value just assigned.
     */
    public static CourseVo setCourseVo(SyroFenInfoActivity activity, CourseVo v) { return activity.courseVo = v; }
    /**
     * This and every other show* wrapper below only forward the text to showMessage.
     */
    public static void showAlert(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showHint(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showNotice(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showStatus(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showTip(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showWarning(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    /**
     * Static entry points to the two binding methods, for code that holds only an activity
     * reference.
     */
    public static void bindCourseInfo(SyroFenInfoActivity activity) { activity.bindCourseInfo(); }
    public static void initViewPager(SyroFenInfoActivity activity) { activity.initViewPager(); }
    public static void showBanner(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showInfo(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showPrompt(SyroFenInfoActivity activity, String msg) { activity.showMessage(msg); }
}
