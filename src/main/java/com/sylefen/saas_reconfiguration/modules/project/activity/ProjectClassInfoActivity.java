/*
 * Shows one class's details and a bottom menu that lets the user join, wait on an application,
 * cancel it, see a rejection, or quit. onDataReady reads the class id, styles the buttons and
 * fires two requests, loadClassSummary and loadClassStatus, each with its own callback holding
 * this activity. bindClassInfo draws every section from classInfo, sets needsDisclaimer and then
 * calls updateJoinButtons with the join state, so classInfo must be stored first, through
 * setClassInfo. All clicks arrive in onClick. joinClass reads classInfo, needsDisclaimer and the
 * agree toggle before it sends the join request.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassDefineVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.base.BaseActivity2;
import app.project.listener.ClassCourseListClickListener;
import app.project.listener.ClassRoleCallback;
import app.project.listener.ClassSchemeImageClickListener;
import app.project.listener.ClassSchemeResClickListener;
import app.project.listener.ProjectClassInfoActionListener;
import app.project.listener.ProjectClassInfoDataCallback;
import app.project.listener.ProjectClassInfoFinishCallback;
import app.project.listener.ProjectClassInfoRequestCallback;
import app.project.listener.ProjectClassJoinCallback;
import app.ui.color.ColorApplier;
import app.dialog.ConfirmDialog;

import java.util.List;

/**
 * 班级详情界面
 */
public class ProjectClassInfoActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mTvTitle)
    public TextView title;

    // 上课时间LAYOUT
    @BindView(id = R.id.mLayoutClassTime)
    public LinearLayout classTimeLayout;
    @BindView(id = R.id.mTvClassTime)
    public TextView classTimeText;

    // 参与时间LAYOUT
    @BindView(id = R.id.mLayoutAttendClassTime)
    public LinearLayout attendClassTimeLayout;
    @BindView(id = R.id.mTvAttendClassTime)
    public TextView attendClassTimeText;

    // 状态LAYOUT
    @BindView(id = R.id.mLayoutState)
    public LinearLayout stateLayout;
    @BindView(id = R.id.mTvState)
    public TextView stateText;

    // 人数LAYOUT
    @BindView(id = R.id.mLayoutPeopleNumber)
    public LinearLayout peopleNumberLayout;
    @BindView(id = R.id.mTvPeopleNumber)
    public TextView peopleNumberText;
    @BindView(id = R.id.mTvAllPeople)
    public TextView allPeopleText;

    // 地点LAYOUT
    @BindView(id = R.id.mLayoutAddress)
    public LinearLayout addressLayout;
    @BindView(id = R.id.mTvAddress)
    public TextView addressText;

    // 学分LAYOUT
    @BindView(id = R.id.mLayoutCredits)
    public LinearLayout creditsLayout;
    @BindView(id = R.id.mTvCreditsLabel)
    public TextView creditsLabel;
    @BindView(id = R.id.mTvCredits)
    public TextView creditsText;

    // 班级课程LAYOUT
    @BindView(id = R.id.mLayoutCourse)
    public LinearLayout courseLayout;
    @BindView(id = R.id.mTvCourse)
    public TextView courseText;
    @BindView(id = R.id.mTvAllCourse)
    public TextView allCourseText;

    // 班级简介LAYOUT
    @BindView(id = R.id.mLayoutIntroduction)
    public LinearLayout introductionLayout;
    @BindView(id = R.id.mTvIntroduction)
    public TextView introductionText;

    // 资料 LAYOUT
    @BindView(id = R.id.mLayoutRes)
    public View resLayout;
    @BindView(id = R.id.mTvResOne)
    public TextView resOneText;
    @BindView(id = R.id.mIvResOne)
    public ImageView resOneImage;

    // 底部菜单
    @BindView(id = R.id.mTvJoinClassBig)
    public ColorTextView joinClassBigButton;
    @BindView(id = R.id.mTvJoinClassReject)
    public ColorTextView joinClassRejectButton;

    // 参与班级免责声明相关
    @BindView(id = R.id.mLayoutJoinClassSmall)
    public View joinClassSmallLayout;
    @BindView(id = R.id.mLayoutAgreeGet)
    public View agreeLayout;
    @BindView(id = R.id.mIvAgreeGet)
    public ColorImageView agreeImage;
    @BindView(id = R.id.mTvJoinClassSmall)
    public ColorTextView joinClassSmallButton;

    // 退出相关
    @BindView(id = R.id.mTvQuitClass)
    public TextView quitClassButton;

    // 审核相关
    @BindView(id = R.id.mLayoutChecking)
    public View checkingLayout;
    @BindView(id = R.id.mTvCheckingCancel)
    public ColorTextView checkingCancelButton;

    /**
     * Read from the "classId" extra in onDataReady, or 0 when that extra is absent. Every
     * ApiClient call in this class sends it.
     */
    public long classId; // 班级ID
    /**
     * Stays null until setClassInfo stores a value. bindClassInfo and joinClass both read it.
     */
    public ClassDefineVo classInfo; // 班级信息
    /**
     * True only when the class's disclaimer flag equals 1. It is written in bindClassInfo and read
     * by joinClass and updateJoinButtons.
     */
    public boolean needsDisclaimer; // 是否需要免责声明
  @Override
    public void setLayout() {
        setContentView(R.layout.project_class_info_activity);
    }
    @Override
    public void onDataReady() {
        super.onDataReady();
        header.init(getString(R.string.project_class_info_activity_001), new ProjectClassInfoFinishCallback(this));
        classId = getIntent().getLongExtra("classId", 0);

        // Both buttons start in the theme accent colour. Join state 4 later repaints the big
        // button gray, and the agree toggle repaints the small one.
        ColorApplier.applyTextViewColor(joinClassBigButton, ThemeUtils.getAccentColor(), false);
        ColorApplier.applyTextViewColor(checkingCancelButton, ThemeUtils.getAccentColor(), false);

        agreeLayout.setOnClickListener(this);
        joinClassBigButton.setOnClickListener(this);
        joinClassRejectButton.setOnClickListener(this);

        joinClassSmallButton.setOnClickListener(this);
        checkingCancelButton.setOnClickListener(this);
        quitClassButton.setOnClickListener(this);

        // The credits label puts the company title from CompanyPrefs into its format string.
        creditsLabel.setText(getString(R.string.project_class_info_activity_002, CompanyPrefs.getCompanyTitle()));

        // The summary request shows the loading dialog. The status request is fired right after it
        // without one, and neither request waits for the other.
        loadClassSummary();
        loadClassStatus();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 同意免责声明
        if (v == agreeLayout) {
            // The selected state of agreeImage is the only record of consent. joinClass checks it,
            // and the small join button is gray while the toggle is cleared and in the accent
            // colour while it is set.
            if (agreeImage.isSelected()) {
                agreeImage.setSelected(false);
                ColorApplier.applyTextViewColor(joinClassSmallButton, getResources().getColor(R.color.v4_sup_bdc3d3),
                        false);
            } else {
                agreeImage.setSelected(true);
                ColorApplier.applyTextViewColor(joinClassSmallButton, ThemeUtils.getAccentColor(), false);
            }
        } 
        else if ((v == joinClassSmallButton) ||(v == joinClassBigButton)) {
            // Both join buttons take the same path. The checks for state 4 and for the disclaimer
            // are done in joinClass.
            joinClass();
        } 
        // 撤销班级申请
        else if (v == checkingCancelButton) {
            // The cancel request takes back the application; its callback shows the join state 0.
            cancelJoinClass();
        } 
        // 班级申请被拒绝
        else if (v == joinClassRejectButton) {
            // A rejected application only gets a message here; no request is sent.
            showMessage(getString(R.string.project_class_info_activity_030));
        } 
        // 退出班级
        else if (v == quitClassButton) {
            // Quitting is never sent directly. It waits for the confirmation dialog, whose
            // ProjectClassInfoActionListener holds this activity.
            showQuitDialog();
        }
    }

    /**
     * 开启班级详情界面
     *
     * @param c       上下文
     * @param classId 班级的 ID
     */
    public static void start(Context c, long classId) {
        Intent intent = new Intent(c, ProjectClassInfoActivity.class);
        intent.putExtra("classId", classId);
        c.startActivity(intent);
    }

    public final void loadClassSummary() {
        showLoading();
        // The result goes to ProjectClassInfoDataCallback, which receives this activity.
        ApiClient.getClassSummary(classId, new ProjectClassInfoDataCallback(this));
    }
    public final void cancelJoinClass() {
        showLoading();
        // Shows the loading dialog first; the outcome goes to ProjectClassInfoRequestCallback.
        ApiClient.cancelJoinClass(classId, new ProjectClassInfoRequestCallback(this));
    }
    /**
     * Fills every section from classInfo and finally refreshes the bottom menu. If classInfo is
     * null it shows a message, dismisses the loading dialog and returns early.
     */
    public final void bindClassInfo() {
        if (classInfo == null) {
            showMessage(getString(R.string.project_class_info_activity_007));
            dismissProgressDialog();
            return;
        }
        // Any flag value other than 1 means no disclaimer. This must be set before
        // updateJoinButtons runs at the end, because that method reads it to choose between the
        // big button and the disclaimer layout.
        needsDisclaimer = classInfo.getDisclaimerFlag() == 1;
        title.setText(classInfo.getName());

        // 上下课时间
        String classTime = TimeUtils.formatDate(classInfo.getBeginTime()) + "-"
                + TimeUtils.formatDate(classInfo.getEndTime());
        // The class time row is always shown, as the begin and end dates formatted and joined by
        // "-".
        classTimeText.setText(classTime);
        classTimeLayout.setVisibility(View.VISIBLE);
        // 参与时间
        if (classInfo.getLessonBeginTime() > 0 && classInfo.getLessonEndTime() > 0) {
            String attendClassTime = TimeUtils.formatDate(classInfo.getLessonBeginTime()) + "-"
                    + TimeUtils.formatDate(classInfo.getLessonEndTime());
            attendClassTimeText.setText(attendClassTime);
            attendClassTimeLayout.setVisibility(View.VISIBLE);
        } else {
            attendClassTimeLayout.setVisibility(View.GONE);
        }
        //状态
        if (classInfo.getState() == 3) {
            stateText.setText(getString(R.string.project_class_info_activity_008));
            stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
        } else if (classInfo.getState() == 2) {
            stateText.setText(getString(R.string.project_class_info_activity_009));
            stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
        } else {
            stateText.setText(getString(R.string.project_class_info_activity_010));
            stateText.setTextColor(ContextCompat.getColor(context, R.color.v4_theme));
        }

        stateLayout.setVisibility(View.VISIBLE);

        // 人数限制
        if (classInfo.getLimitUserCount() > 0) {
            peopleNumberText.setText(getString(R.string.project_class_info_activity_011, classInfo.getUserCount(),
                    classInfo.getLimitUserCount()));
        } else {
            peopleNumberText.setText(String.valueOf(classInfo.getUserCount()));
        }
        peopleNumberLayout.setVisibility(View.VISIBLE);

        // 班级简介
        if (TextUtils.isEmpty(classInfo.getDescription())) {
            introductionText.setText(getString(R.string.project_class_info_activity_031));
        } else {
            introductionText.setText(classInfo.getDescription());
        }

        introductionLayout.setVisibility(View.VISIBLE);

        // 上课地点
        if (TextUtils.isEmpty(classInfo.getAddress())) {
            // The address follows the same placeholder rule: an empty or null address shows a
            // default string.
            addressText.setText(getString(R.string.project_class_info_activity_012));
        } else {
            addressText.setText(classInfo.getAddress());
        }

        addressLayout.setVisibility(View.VISIBLE);

        // 学分

        if (CommonUtils.equalsNullSafe("0", classInfo.getTotalStudyScoreStr())) {
            creditsLayout.setVisibility(View.GONE);
        } else {
            creditsText.setText(getString(R.string.project_class_info_activity_013, classInfo.getTotalStudyScoreStr()));

            creditsLayout.setVisibility(View.VISIBLE);
        }

        // 班级课程
        if (CommonUtils.isNullOrEmptyText(classInfo.getCourseName())) {
            courseLayout.setVisibility(View.GONE);
        } else {
            courseText.setText(classInfo.getCourseName());

            courseLayout.setVisibility(View.VISIBLE);
        }

        // The link to all courses depends on the course count, not on the course name. Its
        // listener is attached even when the link is hidden.
        allCourseText.setVisibility(classInfo.getCourseCount() > 0 ? View.VISIBLE : View.GONE);
        allCourseText.setOnClickListener(new ClassCourseListClickListener(this));


        // 资料
        List<ClassSchemeResVo> resList = classInfo.getResList();
        // Only the first resource in the list is displayed, however long the list is. A null or
        // empty list hides the whole section.
        if (resList != null && (!resList.isEmpty())) {
            resLayout.setVisibility(View.VISIBLE);

            final ClassSchemeResVo resVo = resList.get(0);
            // Resource type 2 with file type 2 is shown as an image thumbnail. Every other
            // combination becomes an underlined text link carrying the resource name.
            if (resVo.getResType() == 2 && resVo.getFileType() == 2) {
                resOneImage.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(resOneImage, resVo.getImageUrl());
                resOneImage.setOnClickListener(new ClassSchemeImageClickListener(this,resVo));
            } else {
                resOneText.setVisibility(View.VISIBLE);
                resOneText.setText(resVo.getResName());
                // setFlags replaces the whole paint flag set with underline, which clears
                // anti-aliasing, so the next line turns it back on.
                resOneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                resOneText.getPaint().setAntiAlias(true);
                resOneText.setOnClickListener(new ClassSchemeResClickListener(this,resVo));
            }
        } else {
            // 资料列表为空的 情况
            resLayout.setVisibility(View.GONE);
        }

        // 更新菜单
        updateJoinButtons(classInfo.getJoinState(), classInfo.getCanQuit() == 1);

        // The loading dialog is closed here on success, after the menu has been updated, just as
        // it is in the null branch above.
        dismissProgressDialog();
    }
    public final void showQuitDialog() {
        // The dialog only asks for confirmation; the quit request is handled by
        // ProjectClassInfoActionListener.
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.scho_tips),
                getString(R.string.project_class_info_activity_029),
                new ProjectClassInfoActionListener(this));
        dialog.show();
    }
    public final void joinClass() {
        // Join state 4 blocks joining with a message. The check uses the state from the last bound
        // classInfo, not from a fresh request.
        if (classInfo.getJoinState() == 4) {
            showMessage(getString(R.string.project_class_info_activity_028));
            return;
        }

        // When a disclaimer is needed, the user must select the agree toggle first.
        if (needsDisclaimer && (!agreeImage.isSelected())) {
            showMessage(getString(R.string.project_class_info_activity_023));
            return;
        }

        showLoading();
        // Only after both checks pass is the loading dialog shown and the join request sent, with
        // ProjectClassJoinCallback.
        ApiClient.joinClass(classId, new ProjectClassJoinCallback(this));
    }
    public final void loadClassStatus() {
        // Fetched separately from the summary and without a loading dialog; ClassRoleCallback
        // receives this activity.
        ApiClient.getClassStatus(classId,  new ClassRoleCallback(this));
    }

    /**
     * 根据参加班级的状态更新底部菜单
     *
     * @param joinState 不同的参与状态
     */
    public final void updateJoinButtons(int joinState, boolean canQuit) {
        if (joinState == 2) {
            joinClassBigButton.setVisibility(View.GONE);
            joinClassRejectButton.setVisibility(View.GONE);
            joinClassSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            CommonUtils.setVisible(quitClassButton, canQuit);
        } else if (joinState == 3) {
            joinClassBigButton.setVisibility(View.GONE);
            joinClassRejectButton.setVisibility(View.VISIBLE);
            joinClassSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitClassButton.setVisibility(View.GONE);
        } else if (joinState == 1) {
            joinClassBigButton.setVisibility(View.GONE);
            joinClassRejectButton.setVisibility(View.GONE);
            joinClassSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.VISIBLE);
            quitClassButton.setVisibility(View.GONE);
        } else if (joinState == 4) {
            joinClassBigButton.setVisibility(View.VISIBLE);
            // In state 4 the big button stays visible but gray, and joinClass answers a tap on it
            // with a message instead of a request.
            ColorApplier.applyTextViewColor(joinClassBigButton, getResources().getColor(R.color.v4_sup_bdc3d3), false);
            joinClassRejectButton.setVisibility(View.GONE);
            joinClassSmallLayout.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitClassButton.setVisibility(View.GONE);
        } else {
            joinClassRejectButton.setVisibility(View.GONE);
            checkingLayout.setVisibility(View.GONE);
            quitClassButton.setVisibility(View.GONE);
            // With a disclaimer, joining goes through the small layout and its agree toggle.
            // Without one, the big button is shown.
            if (needsDisclaimer) { // 需要免责声明
                joinClassBigButton.setVisibility(View.GONE);
                joinClassSmallLayout.setVisibility(View.VISIBLE);
            } else {
                joinClassBigButton.setVisibility(View.VISIBLE);
                joinClassSmallLayout.setVisibility(View.GONE);
                // The accent colour is set again because state 4 may have painted this button gray
                // earlier.
                ColorApplier.applyTextViewColor(joinClassBigButton, ThemeUtils.getAccentColor(), false);
            }
        }
    }

    // Accessors used by this screen's helpers.
    public static ProjectClassInfoActivity getActivity(ProjectClassInfoActivity activity) {
        // This getter and the four context-style getters below all return the activity passed in,
        // unchanged.
        return activity;
    }

    public static TextView getAllPeopleText(ProjectClassInfoActivity activity) {
        return activity.allPeopleText;
    }

    public static long getClassId(ProjectClassInfoActivity activity) {
        return activity.classId;
    }

    public static ClassDefineVo getClassInfo(ProjectClassInfoActivity activity) {
        return activity.classInfo;
    }

    public static ProjectClassInfoActivity getCompatContext(ProjectClassInfoActivity activity) {
        return activity;
    }

    public static ProjectClassInfoActivity getContext(ProjectClassInfoActivity activity) {
        return activity;
    }

    public static ProjectClassInfoActivity getHostActivity(ProjectClassInfoActivity activity) {
        return activity;
    }

    public static ProjectClassInfoActivity getViewContext(ProjectClassInfoActivity activity) {
        return activity;
    }

    /**
     * Only stores the value; nothing is redrawn until bindClassInfo is called.
     */
    public static void setClassInfo(ProjectClassInfoActivity activity, ClassDefineVo classInfo) {
        activity.classInfo = classInfo;
    }

    /**
     * Each show...Failure method here only shows the message as a toast; they differ in name only.
     */
    public static void showCancelFailure(ProjectClassInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showCheckFailure(ProjectClassInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showJoinFailure(ProjectClassInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showLoadFailure(ProjectClassInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showQuitFailure(ProjectClassInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showRejectFailure(ProjectClassInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    /**
     * Runs bindClassInfo, which shows a message and stops when classInfo is still null.
     */
    public static void bindClassInfo(ProjectClassInfoActivity activity) {
        activity.bindClassInfo();
    }
}
