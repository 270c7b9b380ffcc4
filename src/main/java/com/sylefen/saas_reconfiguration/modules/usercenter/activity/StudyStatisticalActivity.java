/*
 * Shows a user's learning statistics and certificates, filtered by year, and lets the user share a
 * summary. onDataReady wires the header and clickable sections, then requests statistics for "all"
 * through ApiClient with StudyStatisticalDataCallback. That callback fills the screen through the
 * static accessors below and stores statistic, yearList, shareUrl and userId. Later actions depend
 * on those stored values: the year picker builds its rows from yearList, sharing needs shareUrl
 * and statistic, and the credits and class screens receive userId. Picking a year in the popup
 * goes through StudyStatisticalItemClickListener, and certificates load separately through
 * loadCertificateList.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.JoinedClassListActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyStatisticVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.share.ShareInfo;
import app.share.ShareUtils;
import app.ui.util.ImageLoader;
import app.ui.util.PopupHelper;
import app.usercenter.callback.CertificateThumbClickListener;
import app.usercenter.callback.StudyStatisticalToolbarListener;
import app.usercenter.callback.StudyStatisticalDataCallback;
import app.usercenter.callback.StudyStatisticalCallback;
import app.usercenter.callback.StudyStatisticalItemClickListener;
import app.widget.refresh.ViewHolder;

import java.util.List;

/**
 * 学习 - 统计
 */
public class StudyStatisticalActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;

    @BindView(id = R.id.mIvAvatar)
    public ImageView avatarView;
    @BindView(id = R.id.mTvName)
    public TextView nameText;
    @BindView(id = R.id.mLayoutTag)
    public FlexboxLayout tagLayout;

    @BindView(id = R.id.mTvLevel)
    public TextView levelText;
    @BindView(id = R.id.mTvPercent)
    public TextView percentText;
    @BindView(id = R.id.mTvLeanTime)
    public TextView leanTimeText;
    @BindView(id = R.id.mTvYear)
    public TextView yearText;
    @BindView(id = R.id.mTvChoose)
    public TextView chooseText;

    @BindView(id = R.id.mLayoutCourse)
    public View courseLayout;
    @BindView(id = R.id.mTvCourseCount)
    public TextView courseCountText;
    @BindView(id = R.id.mTvCourseComment)
    public TextView courseCommentText;
    @BindView(id = R.id.mTvCourseLike)
    public TextView courseLikeText;

    @BindView(id = R.id.mTvPassCount)
    public TextView passCountText;
    @BindView(id = R.id.mTvPassStar)
    public TextView passStarText;
    @BindView(id = R.id.mTvPassScore)
    public TextView passScoreText;

    @BindView(id = R.id.mTvTopicCount)
    public TextView topicCountText;
    @BindView(id = R.id.mTvTopicReply)
    public TextView topicReplyText;
    @BindView(id = R.id.mTvTopicLike)
    public TextView topicLikeText;

    @BindView(id = R.id.mLayoutScore)
    public View scoreLayout;
    @BindView(id = R.id.mTvMyScore)
    public TextView myScoreText;

    @BindView(id = R.id.mLayoutCreditsCount)
    public View creditsLayout;
    @BindView(id = R.id.mTvCreditsCountLabel)
    public TextView creditsCountLabel;
    @BindView(id = R.id.mTvCreditsCountFirst)
    public TextView creditsFirstText;
    @BindView(id = R.id.mTvCreditsCountSecond)
    public TextView creditsSecondText;
    @BindView(id = R.id.mTvCreditsCount)
    public TextView creditsCountText;

    @BindView(id = R.id.mLayoutMyClass)
    public View myClassLayout;
    @BindView(id = R.id.mTvMyClass)
    public TextView myClassText;

    @BindView(id = R.id.mTvCertificate)
    public TextView certificateText;

    @BindView(id = R.id.mGvCertificate)
    public GridView certificateGrid;

    /**
     * Inflated once and kept, so the year rows are built only on the first showYearPicker call.
     */
    public View yearPickerView;
    public PopupWindow yearPopup;

    /**
     * Empty until a callback supplies it; shareStatistic does nothing while it is empty.
     */
    public String shareUrl;
    public List<String> yearList;
    /**
     * Set by a callback through setUserId and passed to the credits and joined-class screens; it
     * is null if they are opened before that happens.
     */
    public String userId;

    /**
     * Stored by a callback; shareStatistic reads it for the day count and weekly minutes, and does
     * nothing while it is null.
     */
    public StudyStatisticVo statistic;

    @Override
    public void onClick(View view) {
        // The base handling runs first; then the clicked view is matched by identity, and at most
        // one screen opens or the year picker shows.
        super.onClick(view);
        if (view == scoreLayout) {
            MyIntegralActivity.start(this);
            return;
        }
        if (view == creditsLayout) {
            MyCreditsActivity.start(this, userId);
            return;
        }
        if (view == courseLayout) {
            HadLearnCourseActivity.start(this);
            return;
        }
        if (view == chooseText) {
            showYearPicker();
            return;
        }
        if (view == myClassLayout) {
            // Uses the activity itself as context, and the userId stored by the callback, not the
            // one in UserPrefs.
            JoinedClassListActivity.launch(context, userId);
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setupWithRightImage(getString(R.string.study_statistical_activity_001), R.drawable.v4_pic_statistics_icon_share, new StudyStatisticalToolbarListener(this));
        // All five sections route to this activity's onClick, which tells them apart by comparing
        // view references.
        scoreLayout.setOnClickListener(this);
        creditsLayout.setOnClickListener(this);
        courseLayout.setOnClickListener(this);
        chooseText.setOnClickListener(this);
        myClassLayout.setOnClickListener(this);
        showLoading();
        // "all" is the year value for the unfiltered request; the callback gets the same string so
        // it knows which selection the data belongs to.
        loadStatistic("all");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.study_statistical_activity);
    }

    public final void shareStatistic() {
        // Sharing needs both the link and the loaded statistics; if either is missing, the action
        // does nothing.
        if (TextUtils.isEmpty(shareUrl) || statistic == null) return;
        String appName = getString(R.string.app_name);
        String title = getString(R.string.study_statistical_activity_002, appName);
        StringBuilder contentBuilder = new StringBuilder();
        // The content is built in order: the day-count sentence, then one weekly-minutes sentence
        // (the count if above 0, otherwise a fixed alternative), then a closing sentence.
        contentBuilder.append(getString(R.string.study_statistical_activity_003, appName, statistic.getDaysOnCount()));
        if (statistic.getMinutesOnWeek() > 0) {
            contentBuilder.append(getString(R.string.study_statistical_activity_004, statistic.getMinutesOnWeek()));
        } else {
            contentBuilder.append(getString(R.string.study_statistical_activity_005));
        }
        contentBuilder.append(getString(R.string.study_statistical_activity_006));
        ShareInfo shareInfo = new ShareInfo(shareUrl, title, contentBuilder.toString(), R.drawable.icon);
        // Tells the share dialog to use the description as the title.
        shareInfo.useDescriptionAsTitle = true;
        ShareUtils.showShareDialog(activity, shareInfo);
    }

    public final void showYearPicker() {
        if (yearPickerView == null) {
            yearPickerView = getLayoutInflater().inflate(R.layout.study_stattistical_year_picker, null);
            // If yearList is still null on the first call, the picker stays empty. Later calls
            // reuse that view and do not add rows.
            if (yearList != null) {
                LinearLayout container = (LinearLayout) yearPickerView.findViewById(R.id.mLayoutContainer);
                for (int i = 0, len = yearList.size(); i < len; i++) {
                    View itemView = getLayoutInflater().inflate(R.layout.study_stattistical_year_picker_item, null);
                    bindYearItem(itemView, i);
                    container.addView(itemView);
                }
            }
        }
        // A new PopupWindow wraps the same kept view on each call, sized to its content with a
        // transparent background and dropped below the year chooser.
        yearPopup = PopupHelper.createPopupWindow(context, yearPickerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        yearPopup.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.v4_transparent));
        PopupHelper.showDropDownToBottom(context, yearPopup, chooseText);
    }

    public final void bindYearItem(View itemView, int position) {
        String text;
        // Position 0 always uses the fixed label and does not read yearList.get(0); other
        // positions put that entry into the year format string.
        if (position == 0) {
            text = getString(R.string.study_statistical_activity_017);
        } else {
            text = getString(R.string.study_statistical_activity_018, yearList.get(position));
        }
        ((TextView) itemView.findViewById(R.id.mTvItem)).setText(text);
        // The listener gets both the position and the exact label shown, so it can use either one.
        itemView.setOnClickListener(new StudyStatisticalItemClickListener(this, position, text));
    }

    public final void loadCertificateList(String year) {
        // Reads the user id from UserPrefs rather than the userId field, and the company argument
        // from CompanyPrefs.getCompanyStatus.
        String userId = UserPrefs.getUserId();
        String companyId = CompanyPrefs.getCompanyStatus();
        ApiClient.fetchCertificates(userId, companyId, year, new StudyStatisticalCallback(this));
    }

    public final void loadStatistic(String year) {
        // A new callback is created per request and carries the requested year.
        ApiClient.fetchStatistic(year, new StudyStatisticalDataCallback(this, year));
    }

    public class CertificateAdapter extends SimpleListAdapter<UserCertificateVo> {
        /**
         * Exposes the enclosing activity so code holding the adapter, such as the thumbnail
         * listener, can reach it.
         */
        public final StudyStatisticalActivity activity = StudyStatisticalActivity.this;

        public CertificateAdapter(Context context, List<UserCertificateVo> list) {
            super(context, list, R.layout.act_study_statistical_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, UserCertificateVo item, int index) {
            ImageView thumbView = (ImageView) viewHolder.findView(R.id.mIvItem);
            // Each bound row loads its thumbnail and attaches a new click listener for that row's
            // certificate, so a recycled row never keeps the old item.
            ImageLoader.loadPlaceholderImage(thumbView, item.getThumbUrl());
            viewHolder.setText2(R.id.mTvTitle, item.getCertificateName());
            thumbView.setOnClickListener(new CertificateThumbClickListener(this, item));
        }
    }

    /*
     * Accessors for the callback classes.
     */
    public static TextView getCertificateText(StudyStatisticalActivity activity) {
        return activity.certificateText;
    }

    public static TextView getChooseText(StudyStatisticalActivity activity) {
        return activity.chooseText;
    }

    public static TextView getCourseCommentText(StudyStatisticalActivity activity) {
        return activity.courseCommentText;
    }

    public static TextView getCourseCountText(StudyStatisticalActivity activity) {
        return activity.courseCountText;
    }

    public static TextView getCourseLikeText(StudyStatisticalActivity activity) {
        return activity.courseLikeText;
    }

    public static TextView getCreditsCountLabel(StudyStatisticalActivity activity) {
        return activity.creditsCountLabel;
    }

    public static TextView getCreditsCountText(StudyStatisticalActivity activity) {
        return activity.creditsCountText;
    }

    public static TextView getCreditsFirstText(StudyStatisticalActivity activity) {
        return activity.creditsFirstText;
    }

    public static TextView getCreditsSecondText(StudyStatisticalActivity activity) {
        return activity.creditsSecondText;
    }

    public static TextView getLeanTimeText(StudyStatisticalActivity activity) {
        return activity.leanTimeText;
    }

    public static TextView getLevelText(StudyStatisticalActivity activity) {
        return activity.levelText;
    }

    public static TextView getMyClassText(StudyStatisticalActivity activity) {
        return activity.myClassText;
    }

    public static TextView getMyScoreText(StudyStatisticalActivity activity) {
        return activity.myScoreText;
    }

    public static TextView getNameText(StudyStatisticalActivity activity) {
        return activity.nameText;
    }

    public static TextView getPassCountText(StudyStatisticalActivity activity) {
        return activity.passCountText;
    }

    public static TextView getPassScoreText(StudyStatisticalActivity activity) {
        return activity.passScoreText;
    }

    public static TextView getPassStarText(StudyStatisticalActivity activity) {
        return activity.passStarText;
    }

    public static TextView getPercentText(StudyStatisticalActivity activity) {
        return activity.percentText;
    }

    public static TextView getTopicCountText(StudyStatisticalActivity activity) {
        return activity.topicCountText;
    }

    public static TextView getTopicLikeText(StudyStatisticalActivity activity) {
        return activity.topicLikeText;
    }

    public static TextView getTopicReplyText(StudyStatisticalActivity activity) {
        return activity.topicReplyText;
    }

    public static TextView getYearText(StudyStatisticalActivity activity) {
        return activity.yearText;
    }

    public static Context getActivityContext(StudyStatisticalActivity activity) {
        // This method and the two below all return the activity itself; the three names only
        // differ for callers.
        return activity;
    }

    public static Context getThemeContext(StudyStatisticalActivity activity) {
        return activity;
    }

    public static Context getContext(StudyStatisticalActivity activity) {
        return activity;
    }

    public static ImageView getAvatarView(StudyStatisticalActivity activity) {
        return activity.avatarView;
    }

    public static GridView getCertificateGrid(StudyStatisticalActivity activity) {
        return activity.certificateGrid;
    }

    public static ScrollView getScrollView(StudyStatisticalActivity activity) {
        return activity.scrollView;
    }

    public static FlexboxLayout getTagLayout(StudyStatisticalActivity activity) {
        return activity.tagLayout;
    }

    public static StudyStatisticVo getStatistic(StudyStatisticalActivity activity) {
        return activity.statistic;
    }

    public static void setStatistic(StudyStatisticalActivity activity, StudyStatisticVo statistic) {
        // Replaces the data that shareStatistic reads, so a share after a year change uses the
        // latest stored statistics.
        activity.statistic = statistic;
    }

    public static List<String> getYearList(StudyStatisticalActivity activity) {
        return activity.yearList;
    }

    public static void setYearList(StudyStatisticalActivity activity, List<String> yearList) {
        // Only affects the picker if it is set before the first showYearPicker call, since the
        // rows are built once.
        activity.yearList = yearList;
    }

    public static PopupWindow getYearPopup(StudyStatisticalActivity activity) {
        return activity.yearPopup;
    }

    public static void setShareUrl(StudyStatisticalActivity activity, String shareUrl) {
        activity.shareUrl = shareUrl;
    }

    public static void setUserId(StudyStatisticalActivity activity, String userId) {
        activity.userId = userId;
    }

    public static void loadCertificates(StudyStatisticalActivity activity, String year) {
        activity.loadCertificateList(year);
    }

    public static void loadYearStatistic(StudyStatisticalActivity activity, String year) {
        activity.loadStatistic(year);
    }

    public static void shareStatisticOf(StudyStatisticalActivity activity) {
        activity.shareStatistic();
    }

    public static void showLoadError(StudyStatisticalActivity activity, String message) {
        // This method and the two below all call the inherited one-argument showMessage. A call
        // with one argument picks that method over this class's static two-argument methods.
        activity.showMessage(message);
    }

    public static void showMessage(StudyStatisticalActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(StudyStatisticalActivity activity, String message) {
        activity.showMessage(message);
    }
}
