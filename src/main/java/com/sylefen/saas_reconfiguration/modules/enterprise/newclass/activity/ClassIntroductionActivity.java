/*
 * Shows a training class's details, its teachers and its join state. onDataReady sets up the title
 * bar, the join buttons and the list, and inflates a header and footer around the teacher list.
 * initData reads the class id and asks ApiClient for details through ClassIntroRequestCallback.
 * bindClassInfo then fills those header and footer views from classVo, so it needs onDataReady to
 * have run first. updateJoinButtons switches the bottom controls by join status. joinClass enrolls
 * the user, but refuses while a required agreement is unticked. The static methods at the end take
 * the activity as an argument and forward to its fields or instance methods.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorImageView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.TrainingClassVo;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.classes.adapter.TeacherListAdapter;
import app.enterprise.classlist.listener.ClassEnrollCallback;
import app.enterprise.classlist.listener.ClassIntroRefreshListener;
import app.enterprise.classlist.listener.ClassIntroRequestCallback;
import app.enterprise.classlist.listener.ClassIntroductionTitleBarListener;
import app.enterprise.classlist.listener.ClassSchemeImageClickListener;
import app.enterprise.classlist.listener.ClassSchemeResourceClickListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 班级介绍
 */
public class ClassIntroductionActivity extends BaseActivity2 {

    // 班级ID
    public String classId;

    /** 班级详情 */
    public TrainingClassVo classVo;

    // header view
    @BindView(id = R.id.course_introduction_header)
    public V4_HeaderViewDark header;

    // 列表头部
    public View headerView;

    // foot view
    public View footView;

    // 老师列表
    @BindView(id = R.id.class_teacher_xlistview)
    public RefreshListView listView;

    /** 老师列表 */
    public List<TeacherVo> teachers = new ArrayList<>();
    /**
     * Created in onDataReady over the teachers list itself, so bindClassInfo refills that same
     * list and notifies the adapter instead of replacing the reference.
     */
    public TeacherListAdapter adapter;

    // 课程标题
    public TextView courseTitle;

    // 课程开始时间
    public TextView startTime;

    // 课程结束时间
    public TextView endTime;

    // 课程介绍
    public TextView introduction;

    // 参加课程人
    public TextView comeNum;

    // 看课总人
    public TextView totalNum;

    // 加入课程
    @BindView(id = R.id.mTvJoinClassBig)
    public ColorTextView tvJoinBig;

    // 显示加入状态
    @BindView(id = R.id.mTvJoinClassSmall)
    public ColorTextView tvJoinSmall;

    /**
     * Holds the small join button and is shown instead of tvJoinBig when the class requires the
     * agreement.
     */
    @BindView(id = R.id.mLayoutJoinClassSmall)
    public View layoutJoinSmall;

    // 同意班级公约
    @BindView(id = R.id.mLayoutAgreeGet)
    public View layoutAgree;

    /**
     * Its selected state is the agreement tick that onClick toggles and joinClass checks.
     */
    @BindView(id = R.id.mIvAgreeGet)
    public ColorImageView ivAgree;

    // 是否需要同意班级公约
    public boolean disclaimerAccepted;

    // 二维码布局
    public LinearLayout codeLayout;
    // 查看名单
    public TextView peopleListButton;
    // 课程地址
    public TextView address;

    // 地址布局
    public LinearLayout addressLayout;

    // 课程简介布局
    public LinearLayout introLayout;

    /**
     * Loaded from classVo's QR URL only in the joined state (status 2).
     */
    public ImageView qrCode;

    /** 班级资源布局 */
    public View resLayout;

    /**
     * Used only when the first resource is not shown as an image.
     */
    public TextView resNameView;

    /**
     * Used only when the first resource has resType 2 and fileType 2.
     */
    public ImageView resImage;

    @Override
    public void initData() {
        super.initData();
        // The extra key is "classid" in lower case, while the student list screen is started with
        // "ClassId". classId stays null if the extra is missing.
        classId = getIntent().getStringExtra("classid");
        MessageUtils.showLoading(context);
        loadClassInfo();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_class_introduction);
    }

    /** 加载班级详情 */
    public final void loadClassInfo() {
        // The response goes to ClassIntroRequestCallback, which holds this activity.
        ApiClient.getTrainingClassInfo(classId, new ClassIntroRequestCallback(this));
    }

    /**
     * 绑定出课程内容
     */
    public final void bindClassInfo() {

        // With no details, the header and footer stay hidden and only a message is shown. This
        // still dereferences headerView and footView, so onDataReady must already have inflated
        // them.
        if (null == classVo) {
            headerView.setVisibility(View.INVISIBLE);
            footView.setVisibility(View.INVISIBLE);
            showMessage(getString(R.string.class_introduction_activity_002));
            return;
        }

        // Only a flag value of 1 means the agreement is required; any other value is treated as
        // not required. It must be set before updateJoinButtons, because the status 0 branch reads
        // it.
        disclaimerAccepted = (classVo.getDisclaimerFlag() == 1);
        // For status 2 this reads classVo's QR URL and uses footer views, so classVo and the
        // footer must already exist.
        updateJoinButtons(classVo.getJoinStatus());
        headerView.setVisibility(View.VISIBLE);
        footView.setVisibility(View.VISIBLE);

        // 绑定标题
        courseTitle.setText(classVo.getClassName());

        //绑定开始时间
        DateTime startDate = new DateTime(classVo.getStartTime());
        // Formatted as year/month/day with a 24-hour hour and minutes, by Joda's pattern
        // formatter.
        startTime.setText(startDate.toString("yyyy/MM/dd HH:mm"));

        //绑定结束时间
        DateTime endDate = new DateTime(classVo.getEndTime());
        endTime.setText(endDate.toString("yyyy/MM/dd HH:mm"));

        //绑定地址
        if (CommonUtils.isNullOrEmptyText(classVo.getAddress())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            // A label, six spaces, then the address text.
            String addressString = getString(R.string.class_introduction_activity_003) + "      " + classVo.getAddress();
            address.setText(addressString);
            address.setTextSize(14);
            address.setTextColor(Color.parseColor("#333333"));
        }

        // The teacher list is replaced only when the response has teachers. An empty or null list
        // leaves the previously shown teachers in place.
        if (!CommonUtils.isCollectionEmpty(classVo.getTeacherList())) {
            List<TeacherVo> list = classVo.getTeacherList();
            teachers.clear();
            teachers.addAll(list);
            adapter.notifyDataSetChanged();
        }

        if (CommonUtils.isNullOrEmptyText(classVo.getDescription())) {
            introLayout.setVisibility(View.GONE);
        } else {
            introLayout.setVisibility(View.VISIBLE);
            //绑定简介
            introduction.setText(classVo.getDescription());
        }

        // String concatenation turns the count into text, so it is displayed rather than passed to
        // the setText overload that takes a resource id.
        comeNum.setText("" + classVo.getJoinedUserCount());
        totalNum.setText("" + classVo.getUserCounts());

        // Only the first resource is displayed, however many the list holds.
        List<ClassSchemeResVo> list = classVo.getResList();
        if (null == list || list.isEmpty()) {
            resLayout.setVisibility(View.GONE);
        } else {
            resLayout.setVisibility(View.VISIBLE);
            ClassSchemeResVo vo = list.get(0);
            // When resType and fileType both equal 2, the resource is shown as a tappable image.
            // Any other combination is shown as a tappable underlined name.
            if (vo.getResType() == 2 && vo.getFileType() == 2) {
                resImage.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(resImage, vo.getImageUrl());
                resImage.setOnClickListener(new ClassSchemeImageClickListener(this, vo));
            } else {
                resNameView.setVisibility(View.VISIBLE);
                resNameView.setText(vo.getResName());
                // setFlags replaces every paint flag with underline only, so anti-aliasing has to
                // be switched back on after it.
                resNameView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // 抗锯齿
                resNameView.getPaint().setAntiAlias(true);
                resNameView.setOnClickListener(new ClassSchemeResourceClickListener(this, vo));
            }
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Sets the screen title and hands title-bar clicks to ClassIntroductionTitleBarListener.
        header.setup(getString(R.string.class_introduction_activity_001), new ClassIntroductionTitleBarListener(this));

        // 加入班级设置颜色
        ColorApplier.applyTextViewColor(tvJoinBig, ThemeUtils.getAccentColor(), false);
        // Both join buttons start in the accent colour. updateJoinButtons later greys the small
        // one for status 0 until the agreement is ticked.
        ColorApplier.applyTextViewColor(tvJoinSmall, ThemeUtils.getAccentColor(), false);

        layoutAgree.setOnClickListener(this);
        tvJoinBig.setOnClickListener(this);
        tvJoinSmall.setOnClickListener(this);

        // Pull-to-refresh is handled by ClassIntroRefreshListener, and stopRefreshing ends it.
        listView.setRefreshListener(new ClassIntroRefreshListener(this));

        // 设置adapter
        adapter = new TeacherListAdapter(context, teachers);
        // The adapter shares the teachers list that bindClassInfo later fills.
        listView.setAdapter(adapter);
        // 加载更多不可用
        listView.setLoadMoreAble(false);
        // 设置头部headerView
        headerView = LinearLayout.inflate(context,
                R.layout.act_class_introduction_header, null);
        // 课程标题
        courseTitle = (TextView) headerView.findViewById(R.id.tv_course_title);
        // 课程开始时间
        startTime = (TextView) headerView.findViewById(R.id.course_start_time);
        // 课程结束时间
        endTime = (TextView) headerView.findViewById(R.id.course_end_time);
        // 课程简介
        introduction = (TextView) headerView
                .findViewById(R.id.tv_class_introduction);
        // 课程简介的布局
        introLayout = (LinearLayout) headerView
                .findViewById(R.id.ll_class_introduction);
        // 头部添加
        listView.addHeaderView(headerView, null, false);

        // 设置尾部footView
        footView = LinearLayout.inflate(context,
                R.layout.act_class_introductions_foot, null);
        // 已看课人数
        comeNum = (TextView) footView.findViewById(R.id.tv_come_num);
        // 总人数
        totalNum = (TextView) footView.findViewById(R.id.tv_total_num);
        // 查看名单按钮
        peopleListButton = (TextView) footView
                .findViewById(R.id.btn_people_list);
        // 二维码
        qrCode = (ImageView) footView.findViewById(R.id.iv_code);

        peopleListButton.setOnClickListener(this);
        // 课程地址
        address = (TextView) footView.findViewById(R.id.tv_address);
        // 地址布局
        addressLayout = (LinearLayout) footView
                .findViewById(R.id.ll_class_address);
        // 二维码布局
        codeLayout = (LinearLayout) footView.findViewById(R.id.ll_code_ll);
        // 尾部添加
        listView.addFooterView(footView);

        // Kept hidden until bindClassInfo has data, so empty labels are not shown.
        headerView.setVisibility(View.INVISIBLE);
        footView.setVisibility(View.INVISIBLE);
        // These lookups can only run after the footer is inflated, and bindClassInfo relies on
        // them being non-null.
        resLayout = footView.findViewById(R.id.mLayoutRes);
        resNameView = (TextView) footView.findViewById(R.id.mTvResOne);
        resImage = (ImageView) footView.findViewById(R.id.mIvResOne);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Both join buttons take the same path, including the agreement check in joinClass.
            case R.id.mTvJoinClassSmall:
            case R.id.mTvJoinClassBig:
                joinClass();
                break;
            case R.id.mLayoutAgreeGet:
                // Ticking or unticking only recolours the small join button, grey when unticked
                // and accent when ticked. Its enabled state is not changed, so joinClass checks
                // the tick again.
                if (ivAgree.isSelected()) {
                    ivAgree.setSelected(false);
                    ColorApplier.applyTextViewColor(tvJoinSmall, getResources().getColor(R.color.v4_sup_bdc3d3), false);
                } else {
                    ivAgree.setSelected(true);
                    ColorApplier.applyTextViewColor(tvJoinSmall, ThemeUtils.getAccentColor(), false);
                }
                break;
            // 查看名单
            case R.id.btn_people_list:
                // Opens the enrolled students list, passing the class id under the key "ClassId".
                Intent intentPeopleList = new Intent(this, StudentListActivity.class);
                intentPeopleList.putExtra("ClassId", classId);
                startActivity(intentPeopleList);
                break;
            default:
                break;
        }
    }

    /** 加入培训班 */
    public final void joinClass() {
        // Blocks enrollment only when the class requires agreement and the box is unticked.
        // Otherwise the request is sent.
        if (disclaimerAccepted && !ivAgree.isSelected()) {
            showMessage(getString(R.string.project_class_info_activity_023));
            return;
        }
        showLoading();
        // The enrollment result is handled by ClassEnrollCallback.
        ApiClient.joinTrainingClass(classId, new ClassEnrollCallback(this));
    }

    /**
     * 结束刷新
     */
    public final void stopRefreshing() {
        // Both states are ended, even though load-more is turned off for this list.
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    /**
     * 更新加入按钮
     *
     * @param joinStatus :0 未加入 1 审核中 2 已通过
     */
    public final void updateJoinButtons(int joinStatus) {
        // 如果已经加入了
        if (joinStatus == 2) {
            // Joined: both join controls are hidden and the QR area and the student-list button
            // are shown. The QR image loads only when its URL is not empty.
            tvJoinBig.setVisibility(View.GONE);
            layoutJoinSmall.setVisibility(View.GONE);
            codeLayout.setVisibility(View.VISIBLE);
            peopleListButton.setVisibility(View.VISIBLE);
            if (!CommonUtils.isNullOrEmptyText(classVo.getQcodeUrl())) {
                ImageLoader.loadPlaceholderImage(qrCode, classVo.getQcodeUrl());
            }
        }
        // 如果还未加入
        else if (joinStatus == 0) {
            // A required agreement uses the small button beside the tick box; otherwise the big
            // button is used.
            if (disclaimerAccepted) {
                tvJoinBig.setVisibility(View.GONE);
                layoutJoinSmall.setVisibility(View.VISIBLE);
            } else {
                tvJoinBig.setVisibility(View.VISIBLE);
                layoutJoinSmall.setVisibility(View.GONE);
            }
            tvJoinBig.setText(getString(R.string.class_introduction_activity_006));
            tvJoinSmall.setText(getString(R.string.class_introduction_activity_006));
            codeLayout.setVisibility(View.GONE);
            tvJoinBig.setEnabled(true);
            tvJoinSmall.setEnabled(true);
            peopleListButton.setVisibility(View.INVISIBLE);
            layoutAgree.setVisibility(View.VISIBLE);
            // The small button starts grey. This does not clear ivAgree, so a tick left from
            // before stays set while the colour says unticked.
            ColorApplier.applyTextViewColor(tvJoinSmall, getResources().getColor(R.color.v4_sup_bdc3d3), false);
        }
        //审核中状态
        else if (joinStatus == 1) {
            // Pending review: the big button shows the pending text and both buttons are disabled.
            // Any status other than 0, 1 or 2 changes nothing.
            tvJoinBig.setVisibility(View.VISIBLE);
            layoutJoinSmall.setVisibility(View.GONE);
            tvJoinBig.setText(getString(R.string.class_introduction_activity_007));
            tvJoinSmall.setText(getString(R.string.class_introduction_activity_007));
            codeLayout.setVisibility(View.GONE);
            tvJoinBig.setEnabled(false);
            tvJoinSmall.setEnabled(false);
            peopleListButton.setVisibility(View.INVISIBLE);
        }
    }

    // Accessors used by this screen's helpers.
    public static ClassIntroductionActivity activityOf(ClassIntroductionActivity activity) {
        // activityOf, contextOf and hostActivity all return their argument unchanged.
        return activity;
    }

    public static ClassIntroductionActivity contextOf(ClassIntroductionActivity activity) {
        return activity;
    }

    public static String getClassId(ClassIntroductionActivity activity) {
        return activity.classId;
    }

    public static ClassIntroductionActivity hostActivity(ClassIntroductionActivity activity) {
        return activity;
    }

    /**
     * Only stores the details; nothing is shown until bindClassInfo is called.
     */
    public static void setClassVo(ClassIntroductionActivity activity, TrainingClassVo classVo) {
        activity.classVo = classVo;
    }

    /**
     * showHint, showNotice, showMessage, showTip and the static showToast all forward to the same
     * showToast call.
     */
    public static void showHint(ClassIntroductionActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNotice(ClassIntroductionActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void refreshJoinState(ClassIntroductionActivity activity, int joinStatus) {
        // Forwards to updateJoinButtons, so the same state rules apply, including its need for
        // classVo when the status is 2.
        activity.updateJoinButtons(joinStatus);
    }

    public static void stopRefreshing(ClassIntroductionActivity activity) {
        activity.stopRefreshing();
    }

    public static void bindClassInfo(ClassIntroductionActivity activity) {
        // Same requirement as the instance method: onDataReady must already have created the
        // views.
        activity.bindClassInfo();
    }

    public static void loadClassInfo(ClassIntroductionActivity activity) {
        // Sends a new details request; the result again arrives through ClassIntroRequestCallback.
        activity.loadClassInfo();
    }

    public static void showMessage(ClassIntroductionActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void showTip(ClassIntroductionActivity activity, String msg) {
        // Same forwarding as the other message helpers.
        activity.showToast(msg);
    }

    /**
     * The static overload differs from the inherited one only by taking the activity as its first
     * argument.
     */
    public static void showToast(ClassIntroductionActivity activity, String msg) {
        activity.showToast(msg);
    }
}
