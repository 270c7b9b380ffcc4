/*
 * Shows one user's learning profile: avatar, name, up to ten tags, level, study time,
 * course/quest/topic counts, credits, points, classes and a grid of certificates. onDataReady
 * reads the target user id from the launching Intent and the current company from CompanyPrefs,
 * then calls loadStatistic("all"). The statistics reply arrives through
 * PersonInfoStudyResponseHandler, which reaches back into this screen through the static accessors
 * and bindStatistic. bindStatistic fills the views, stores the user's org id, and then asks for
 * certificates with the same dimension; PersonInfoCertificateResponseHandler fills the grid.
 * Tapping the info block opens MorePersonInfoActivity only when the viewed user belongs to the
 * current company.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyStatisticVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCertificateVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.enterprise.classlist.listener.CertificatePictureClickListener;
import app.enterprise.classlist.listener.PersonInfoCertificateResponseHandler;
import app.enterprise.classlist.listener.PersonInfoStudyResponseHandler;
import app.enterprise.classlist.listener.PersonInfoTitleBarListener;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import java.util.List;

/**
 * 查看个人信息
 */

public class PersonInfoActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark  header;
    @BindView(id = R.id.mScrollView)
    public View               scrollView;
    @BindView(id = R.id.mLayoutInfo)
    public View               layoutInfo;
    @BindView(id = R.id.mIvAvatar)
    public ImageView          ivAvatar;
    @BindView(id = R.id.mTvName)
    public TextView           tvName;
    @BindView(id = R.id.mLayoutTag)
    public FlexboxLayout      layoutTag;
    @BindView(id = R.id.mTvLevel)
    public TextView           tvLevel;
    @BindView(id = R.id.mTvLeanTime)
    public TextView           tvLeanTime;
    @BindView(id = R.id.mTvCourseCount)
    public TextView           tvCourseCount;
    @BindView(id = R.id.mTvCourseComment)
    public TextView           tvCourseComment;
    @BindView(id = R.id.mTvCourseLike)
    public TextView           tvCourseLike;
    @BindView(id = R.id.mTvPassCount)
    public TextView           tvPassCount;
    @BindView(id = R.id.mTvPassStar)
    public TextView           tvPassStar;
    @BindView(id = R.id.mTvPassScore)
    public TextView           tvPassScore;
    @BindView(id = R.id.mTvTopicCount)
    public TextView           tvTopicCount;
    @BindView(id = R.id.mTvTopicReply)
    public TextView           tvTopicReply;
    @BindView(id = R.id.mTvTopicLike)
    public TextView           tvTopicLike;
    @BindView(id = R.id.mTvCreditsCountLabel)
    public TextView           tvCreditsCountLabel;
    @BindView(id = R.id.mTvCreditsCount)
    public TextView           tvCreditsCount;
    @BindView(id = R.id.mTvCreditsCountFirst)
    public TextView           tvCreditsCountFirst;
    @BindView(id = R.id.mTvCreditsCountSecond)
    public TextView           tvCreditsCountSecond;
    @BindView(id = R.id.mGvCertificate)
    public GridView           gvCertificate;
    @BindView(id = R.id.mTvMyScore)
    public TextView           tvMyScore;
    @BindView(id = R.id.mTvMyClass)
    public TextView           tvMyClass;
    @BindView(id = R.id.mTvCertificate)
    public TextView           tvCertificate;

    /**
     * Company value from CompanyPrefs, read in onDataReady and compared with orgId to decide
     * whether the info block can be opened.
     */
    public String             currentOrgId;
    public String             userId    = "";
    /**
     * Org of the viewed user, set only in bindStatistic; until then it stays empty, so a tap on
     * the info block opens nothing unless currentOrgId is also empty.
     */
    public String             orgId     = "";

    /**
     * Latest statistics object; bindStatistic reads the tags and the credit, points and class
     * fields from here rather than from its argument, so this must be set (for example through
     * setStudyStatistic) before bindStatistic runs.
     */
    public StudyStatisticVo   studyStatistic;

    /**
     * Static accessors and toast helpers that let the listener and handler classes read this
     * screen's views and state.
     */
    public static View getScrollView(PersonInfoActivity activity) {
        return activity.scrollView;
    }

    public static StudyStatisticVo getStudyStatistic(PersonInfoActivity activity) {
        return activity.studyStatistic;
    }

    public static Context getContext(PersonInfoActivity activity) {
        return activity.context;
    }

    public static GridView getCertificateGridView(PersonInfoActivity activity) {
        return activity.gvCertificate;
    }

    public static TextView getCertificateTextView(PersonInfoActivity activity) {
        return activity.tvCertificate;
    }

    public static Context getAdapterContext(PersonInfoActivity activity) {
        return activity.context;
    }

    /**
     * Stores the statistics on the screen and hands the same object back, so a caller can assign
     * and use it in one expression.
     */
    public static StudyStatisticVo setStudyStatistic(PersonInfoActivity activity, StudyStatisticVo studyVo) {
        activity.studyStatistic = studyVo;
        return studyVo;
    }

    public static void toastMessage(PersonInfoActivity activity, String message) {
        activity.showToast(message);
    }

    public static void toast(PersonInfoActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        currentOrgId = CompanyPrefs.getCompanyStatus();

        // The viewed user comes from the "userId" extra; with no extra this is null and is passed
        // on to the API request as is.
        userId = getIntent().getStringExtra("userId");

        header.init(getString(R.string.person_info_activity_001), new PersonInfoTitleBarListener(this));
        layoutInfo.setOnClickListener(this);
        // The loading indicator shown here is dismissed by bindStatistic on a null reply; the
        // first request always asks for the "all" dimension.
        showLoading();
        loadStatistic("all");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.person_info_activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.mLayoutInfo) {
            // Only a user of the current company gets the detail screen; other taps on the block
            // do nothing.
            if (orgId.equals(currentOrgId)) {
                Intent intent = new Intent(this, MorePersonInfoActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        }
    }

    /**
     * Async request: the result is delivered to PersonInfoStudyResponseHandler, which is given
     * this screen and the dimension so it can forward both to bindStatistic.
     */
    public void loadStatistic(String dimension) {
        ApiClient.getStudyStatistic(userId, dimension, new PersonInfoStudyResponseHandler(this, dimension));
    }

    /**
     * Fills every statistic view and then chains the certificate request, so certificates load
     * only after a non-null statistics reply.
     */
    public void bindStatistic(StudyStatisticVo studyVo, String dimension) {
        // A null reply only closes the progress dialog; no views change and no certificate request
        // is made.
        if (studyVo == null) {
            dismissProgressDialog();
            return;
        }
        ImageLoader.loadHeadImage(ivAvatar, studyVo.getAvatarURL(), studyVo.getGender());
        tvName.setText(studyVo.getUserNickName());
        if (!CommonUtils.isCollectionEmpty(studyStatistic.getUserTagList())) {
            // Old tag views are cleared first, so binding again replaces the tags instead of
            // appending to them.
            layoutTag.removeAllViews();
            List<TagInfoVo> tagList = studyStatistic.getUserTagList();
            // At most ten tags are shown: with 13 tags the loop runs for i = 0..9; with 4 tags it
            // runs 4 times.
            for (int i = 0; i < (tagList.size() > 10 ? 10 : tagList.size()); i++) {
                // Each tag is a separate user_tag_item view inflated without a parent and then
                // added to the flex layout, which wraps them across lines.
                View view = LayoutInflater.from(context).inflate(R.layout.user_tag_item, null);
                ColorTextView label = (ColorTextView) view.findViewById(R.id.mTvTag);
                label.setText(tagList.get(i).getTagName());
                layoutTag.addView(view);
            }
            layoutTag.setVisibility(View.VISIBLE);
        } else {
            layoutTag.setVisibility(View.GONE);
        }

        // A level of 5 displays as "Lv.5".
        tvLevel.setText("Lv." + studyVo.getLevel());

        // The format string takes two values: the day count and the minute count.
        tvLeanTime.setText(getString(R.string.person_info_activity_002, studyVo.getDaysOnCount(), studyVo.getMinutesOnCount()));

        // The empty-string prefix turns the numeric count into text for setText.
        tvCourseCount.setText("" + studyVo.getCourseOnCount());
        tvCourseComment.setText(getString(R.string.person_info_activity_003) + studyVo.getCourseCommentOnCount());
        tvCourseLike.setText(getString(R.string.person_info_activity_004) + studyVo.getCourseAwasomedOnCount());

        tvPassCount.setText("" + studyVo.getQuestOnCount());
        tvPassStar.setText(getString(R.string.person_info_activity_005) + studyVo.getQuestStarOnCount());
        tvPassScore.setText(getString(R.string.person_info_activity_006) + studyVo.getQuestScoreOnCount());

        tvTopicCount.setText("" + studyVo.getSubjectOnCount());
        tvTopicReply.setText(getString(R.string.person_info_activity_007) + studyVo.getSubjectCommentOnCount());
        tvTopicLike.setText(getString(R.string.person_info_activity_008) + studyVo.getSubjectAwasomedOnCount());

        // The credits label is the fixed resource text followed by the display name from the
        // stored statistics.
        tvCreditsCountLabel.setText(getString(R.string.person_info_activity_009) + studyStatistic.getScoreDisplayName());

        tvCreditsCount.setText("" + studyStatistic.getTotalStudyScoreStr());

        // Each credit level line joins a level name and its score with a full-width colon, e.g. a
        // name and "12" become "name：12".
        tvCreditsCountFirst.setText(studyStatistic.getScoreLevelFirstName() + "：" + studyStatistic.getTopStudyScoreStr());

        tvCreditsCountSecond.setText(studyStatistic.getScoreLevelSecondName() + "：" + studyStatistic.getSecondStudyScoreStr());

        tvMyScore.setText("" + studyStatistic.getIntegralTotal());

        tvMyClass.setText("" + studyStatistic.getClassOnCount());

        // Stored as a string so onClick can compare it with currentOrgId through equals.
        orgId = studyVo.getOrgId() + "";

        // The certificate request reuses the dimension of this statistics request and the user and
        // org ids from the reply, not the Intent's userId.
        loadCertificates(dimension, studyVo.getUserId() + "", orgId);
    }

    /**
     * Async request; PersonInfoCertificateResponseHandler gets this screen and fills the
     * certificate grid and title through the accessors.
     */
    public final void loadCertificates(String dimension, String beCheckedUserId, String beCheckedOrgId) {
        ApiClient.getUserCertificates(beCheckedUserId, beCheckedOrgId, dimension, new PersonInfoCertificateResponseHandler(this));
    }

    /**
     * Binds each certificate to an act_study_statistical_item cell of the certificate grid.
     */
    public class CertificateAdapter extends SimpleListAdapter<UserCertificateVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final PersonInfoActivity activity = PersonInfoActivity.this;


        public CertificateAdapter(Context context, List<UserCertificateVo> list) {
            super(context, list, R.layout.act_study_statistical_item);
        }

        @Override
        public void convert(ViewHolder holder, UserCertificateVo vo, int position) {
            ImageView itemIv = (ImageView) holder.findView(R.id.mIvItem);
            ImageLoader.loadPlaceholderImage(itemIv, vo.getThumbUrl());
            holder.setText2(R.id.mTvTitle, vo.getCertificateName());
            // The click listener receives this adapter and the certificate of this cell, so each
            // thumbnail opens its own certificate.
            itemIv.setOnClickListener(new CertificatePictureClickListener(this, vo));
        }
    }

    // Accessors used by this screen's helpers.
    public static PersonInfoActivity getHostContext(PersonInfoActivity activity) {
        return activity;
    }

    public static GridView getCertificateGrid(PersonInfoActivity activity) {
        return activity.gvCertificate;
    }

    public static TextView getCertificateTitle(PersonInfoActivity activity) {
        return activity.tvCertificate;
    }

    /**
     * Both helpers only show the message as a toast; neither reloads data.
     */
    public static void refreshStudyData(PersonInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void reloadStudyData(PersonInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static PersonInfoActivity getAppContext(PersonInfoActivity activity) {
        return activity;
    }
}
