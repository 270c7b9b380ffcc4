/*
 * Shows the result of one class sign-in: time range, total, signed, late and not-signed counts as
 * bars, the sign-in rate and the last update time. launch packs a SignDefineVo and a class id into
 * the Intent; onDataReady unpacks them, sets the colours and fills the summary. onCreate builds a
 * three-page ViewPager of SignDetailFragment lists; tab taps, the static helpers and
 * SignDetailPageChangeListener all go through the three select methods, which keep currentTab, the
 * tab styling and the pager position in step.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.SignDefineVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.enterprise.classlist.listener.SignDetailTitleBarListener;
import app.enterprise.classlist.listener.SignDetailPageChangeListener;
import app.classes.fragment.SignDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到详情
 */

public class SignDetailActivity extends BaseActivity2 {
    /**
     * Tab now shown, one of the three TAB_ constants; it starts at 0, which matches none of them,
     * so the first selectSignedTab call is not skipped.
     */
    public int                   currentTab;
    public int                   activeColor;
    public int                   inactiveColor;
    /**
     * Codes handed to each SignDetailFragment; they are not pager positions (pages are 0 signed, 1
     * late, 2 not signed).
     */
    private static final int     TAB_SIGNED    = 1;
    private static final int     TAB_LATE      = 3;
    private static final int     TAB_NOT_SIGN  = 2;
    public String                classId;
    public String                signId;
    @BindView(id = R.id.mNormalHeader)
    public V4_HeaderViewDark     header;
    @BindView(id = R.id.mTvTime)
    public TextView              tvTime;
    @BindView(id = R.id.mLineProgressViewTotal)
    public V4_LineProgressView   lineProgressTotal;
    @BindView(id = R.id.mTvTotal)
    public TextView              tvTotal;
    @BindView(id = R.id.mLineProgressViewSigned)
    public V4_LineProgressView   lineProgressSigned;
    @BindView(id = R.id.mTvSigned)
    public TextView              tvSigned;
    @BindView(id = R.id.mViewSigned)
    public View                  viewSigned;
    @BindView(id = R.id.mLineProgressViewLate)
    public V4_LineProgressView   lineProgressLate;
    @BindView(id = R.id.mTvLate)
    public TextView              tvLate;
    @BindView(id = R.id.mViewLate)
    public View                  viewLate;
    @BindView(id = R.id.mLineProgressViewNotSign)
    public V4_LineProgressView   lineProgressNotSign;
    @BindView(id = R.id.mTvNotSign)
    public TextView              tvNotSign;
    @BindView(id = R.id.mViewNotSign)
    public View                  viewNotSign;
    @BindView(id = R.id.mTvTabSigned)
    public TextView              tvTabSigned;
    @BindView(id = R.id.mViewTabSigned)
    public View                  viewTabSigned;
    @BindView(id = R.id.mTvTabLate)
    public TextView              tvTabLate;
    @BindView(id = R.id.mViewTabLate)
    public View                  viewTabLate;
    @BindView(id = R.id.mTvTabNotSign)
    public TextView              tvTabNotSign;
    @BindView(id = R.id.mViewTabNotSign)
    public View                  viewTabNotSign;
    @BindView(id = R.id.mTvSignRate)
    public TextView              tvSignRate;
    @BindView(id = R.id.mTvEndTime)
    public TextView              tvEndTime;
    @BindView(id = R.id.mViewPager)
    public ViewPager             viewPager;

    public static void showSignedTab(SignDetailActivity activity) {
        activity.selectSignedTab();
    }

    public static void showLateTab(SignDetailActivity activity) {
        activity.selectLateTab();
    }

    public static void showNotSignTab(SignDetailActivity activity) {
        activity.selectNotSignTab();
    }

    /**
     * Entry point: the SignDefineVo travels as a Serializable extra under "signVo" and the class
     * id under "classId", the keys onDataReady reads.
     */
    public static void launch(Context context, SignDefineVo signDefineVo, String classId) {
        Intent intent = new Intent(context, SignDetailActivity.class);
        intent.putExtra("signVo", signDefineVo);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragments receive classId and signId as they are at this point, after super.onCreate
        // has returned.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SignDetailFragment(classId, signId, TAB_SIGNED));
        fragmentList.add(new SignDetailFragment(classId, signId, TAB_LATE));
        fragmentList.add(new SignDetailFragment(classId, signId, TAB_NOT_SIGN));
        // Page order fixes the positions used by the select methods: signed, then late, then not
        // signed.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new SignDetailPageChangeListener(this));
        // Starts on the signed tab; this needs the tab views and colours to be ready.
        selectSignedTab();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The active colour follows the app theme accent; inactive tabs use a fixed grey.
        activeColor = ThemeUtils.getAccentColor();
        inactiveColor = ContextCompat.getColor(context, R.color.v4_text_999999);
        header.init(getString(R.string.sign_detail_activity_001), new SignDetailTitleBarListener(this));
        // All three underline views get the accent colour once here; the select methods only
        // toggle which one is visible.
        viewTabSigned.setBackgroundColor(activeColor);
        viewTabLate.setBackgroundColor(activeColor);
        viewTabNotSign.setBackgroundColor(activeColor);
        tvTabSigned.setOnClickListener(this);
        tvTabLate.setOnClickListener(this);
        tvTabNotSign.setOnClickListener(this);
        Intent intent = getIntent();
        SignDefineVo signVo = (SignDefineVo) intent.getSerializableExtra("signVo");
        classId = intent.getStringExtra("classId");
        // With no "signVo" extra, signId stays null and the summary views keep their layout
        // defaults.
        if (signVo != null) {
            // Appending "" turns the id into the string form used by the fragments.
            signId = signVo.getId() + "";
            String time = TimeUtils.formatDateTimeShort(signVo.getBeginTime()) + " - " + TimeUtils.formatDateTimeShort(signVo.getEndTime());
            tvTime.setText(time);

            int totalCount = signVo.getTotalCount();
            // The total bar is either full (100) or empty (0), depending only on whether anyone is
            // expected.
            lineProgressTotal.setLineProgress(totalCount > 0 ? 100 : 0);
            lineProgressTotal.postInvalidate();
            tvTotal.setText(totalCount + getString(R.string.sign_detail_activity_002));

            int signInCount = signVo.getSignCount();
            // Each count bar and its spacer get complementary weights: with 40 in total and 30
            // signed, the bar gets 30 and the spacer 10, so the bar fills three quarters of the
            // row.
            CommonUtils.setLayoutWeight(lineProgressSigned, signInCount);
            CommonUtils.setLayoutWeight(viewSigned, totalCount - signInCount);
            tvSigned.setText(signInCount + getString(R.string.sign_detail_activity_002));

            int lateSignInCount = signVo.getLateCount();
            CommonUtils.setLayoutWeight(lineProgressLate, lateSignInCount);
            CommonUtils.setLayoutWeight(viewLate, totalCount - lateSignInCount);
            tvLate.setText(lateSignInCount + getString(R.string.sign_detail_activity_002));

            int unSignInCount = signVo.getUnSignCount();
            CommonUtils.setLayoutWeight(lineProgressNotSign, unSignInCount);
            CommonUtils.setLayoutWeight(viewNotSign, totalCount - unSignInCount);
            tvNotSign.setText(unSignInCount + getString(R.string.sign_detail_activity_002));

            // The rate value is appended to its label as returned by the server.
            tvSignRate.setText(CommonUtils.concat(new String[]{getString(R.string.sign_detail_activity_003), signVo.getSignInRate()}));
            tvEndTime.setText(getString(R.string.sign_detail_activity_004) + TimeUtils.formatDateTimeShort(signVo.getLatestUpdateTime()));
        }

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.sign_detail_activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Taps are told apart by view id; a tap on any other view only reaches super.onClick.
        if (view.getId() == R.id.mTvTabSigned) {
            selectSignedTab();
        } else if (view.getId() == R.id.mTvTabLate) {
            selectLateTab();
        } else if (view.getId() == R.id.mTvTabNotSign) {
            selectNotSignTab();
        }
    }

    /**
     * Each select method returns at once when its tab is already current, so repeated taps or
     * page-change callbacks do not restyle or move the pager again.
     */
    public final void selectSignedTab() {
        if (currentTab == TAB_SIGNED) {
            return;
        }
        currentTab = TAB_SIGNED;
        tvTabSigned.setTextColor(activeColor);
        tvTabLate.setTextColor(inactiveColor);
        tvTabNotSign.setTextColor(inactiveColor);
        // The selected tab is drawn at 15sp and the others at 14sp.
        tvTabSigned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTabLate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTabNotSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        viewTabSigned.setVisibility(View.VISIBLE);
        viewTabLate.setVisibility(View.GONE);
        viewTabNotSign.setVisibility(View.GONE);
        // Smooth-scrolls to page 0; the page-change listener may call back into these methods,
        // which the early return then stops.
        viewPager.setCurrentItem(0, true);
    }

    public final void selectLateTab() {
        if (currentTab == TAB_LATE) {
            return;
        }
        currentTab = TAB_LATE;
        tvTabSigned.setTextColor(inactiveColor);
        tvTabLate.setTextColor(activeColor);
        tvTabNotSign.setTextColor(inactiveColor);
        tvTabSigned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTabLate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvTabNotSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        viewTabSigned.setVisibility(View.GONE);
        viewTabLate.setVisibility(View.VISIBLE);
        viewTabNotSign.setVisibility(View.GONE);
        viewPager.setCurrentItem(1, true);
    }

    public final void selectNotSignTab() {
        if (currentTab == TAB_NOT_SIGN) {
            return;
        }
        currentTab = TAB_NOT_SIGN;
        tvTabSigned.setTextColor(inactiveColor);
        tvTabLate.setTextColor(inactiveColor);
        tvTabNotSign.setTextColor(activeColor);
        tvTabSigned.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTabLate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTabNotSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        viewTabSigned.setVisibility(View.GONE);
        viewTabLate.setVisibility(View.GONE);
        viewTabNotSign.setVisibility(View.VISIBLE);
        viewPager.setCurrentItem(2, true);
    }

    // Accessors used by this screen's helpers.
    public static void openLateTab(SignDetailActivity activity) {
        activity.selectLateTab();
    }

    public static void openNotSignTab(SignDetailActivity activity) {
        activity.selectNotSignTab();
    }

    public static void openSignedTab(SignDetailActivity activity) {
        activity.selectSignedTab();
    }
}
