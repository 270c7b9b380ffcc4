/*
 * Onboarding pager that shows one image per URL from the "list" Intent extra. A row of grey dots
 * is drawn under the pages, and a coloured dot is moved over that row while swiping. onDataReady
 * builds the views in initView before setting the adapter, because the adapter serves those
 * prebuilt ImageViews. GuideLayoutListener stores the dot pitch in pageOffset through
 * setPageOffset after layout, and onPageScrolled uses it. The start button shows only on the last
 * page. Back returns to home or login, depending on the "homePage" extra.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.login.callback.EnterAppClickListener;
import app.login.callback.GuideLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity2 {

    @BindView(id = R.id.viewpointred)
    public ColorView selectedDot;
    @BindView(id = R.id.llshapegray)
    public LinearLayout indicatorLayout;
    @BindView(id = R.id.vp_guidepage)
    public ViewPager viewPager;
    @BindView(id = R.id.btstart)
    public ColorTextView startButton;
    /**
     * Distance in pixels the coloured dot moves per page; it is 0 until the layout listener sets
     * it.
     */
    public int pageOffset;
    public ArrayList<ImageView> pageViews;
    public List<String> pageUrls;
    public int dotSpacing;
    /**
     * Reassigned for every dot in initView, so it ends as the last grey dot. Its measured size is
     * then copied to the coloured dot.
     */
    public View currentDot;
    public boolean fromHome = false;

    @Override
    public void initData() {
        super.initData();
        // 6 dp, used below as both the width and height of each grey dot.
        dotSpacing = CommonUtils.dpToPx(this, 6);
        // An absent extra becomes an empty list, so the loops and getCount see zero pages instead
        // of null.
        pageUrls = (List<String>) getIntent().getSerializableExtra("list");
        if (pageUrls == null)
            pageUrls = new ArrayList<String>();
        fromHome = getIntent().getBooleanExtra("homePage", false);
    }

    public void initView() {
        pageViews = new ArrayList<ImageView>();
        // One full-bleed ImageView per URL with a white background, built once and kept in
        // pageViews for the adapter to reuse.
        for (int i = 0; i < pageUrls.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundColor(getResources().getColor(R.color.v4_sup_ffffff));
            ImageLoader.loadImageWithRatio(imageView, pageUrls.get(i), R.drawable.none, R.drawable.pic_load_failed, 0);
            pageViews.add(imageView);

        }
        for (int i = 0; i < pageUrls.size(); i++) {
            currentDot = new View(this);
            currentDot.setBackgroundResource(R.drawable.shape_guide_gray);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSpacing, dotSpacing);
            // The first dot has no left margin and each later dot gets 6 dp, so the pitch between
            // dots is the dot size plus 6 dp.
            if (i > 0) {
                params.leftMargin = CommonUtils.dpToPx(GuidePageActivity.this, 6);
            }
            currentDot.setLayoutParams(params);
            indicatorLayout.addView(currentDot);
        }
        // Dot positions are only known after layout, so measuring them is left to
        // GuideLayoutListener.
        indicatorLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.guide_page_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDataReady() {
        // 启动页引导功能
        super.onDataReady();

        ColorApplier.applyTextViewColor(startButton, ThemeUtils.getAccentColor(), true);
        ColorApplier.applyViewColor(selectedDot, ThemeUtils.getAccentColor(), true);
        startButton.setOnClickListener(new EnterAppClickListener(this));

        // Must run before setAdapter, since instantiateItem reads pageViews built here.
        initView();
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void onBackPressed() {
        // Opened from home, back returns to HomeActivity; otherwise to LoginActivity. Either way
        // this screen finishes.
        if (fromHome)
            startActivity(new Intent(context, HomeActivity.class));
        else
            startActivity(new Intent(context, LoginActivity.class));
        finish();
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * Left margin = position × pageOffset + positionOffset × pageOffset, truncated to int.
         * With a pitch of 30 px, halfway from page 1 to page 2 (position 1, offset 0.5) gives 30 +
         * 15 = 45 px.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 红点的移动距离=移动开始的位置+移动偏移量
            int donatL = (int) (pageOffset * positionOffset) + position * pageOffset;
            // 更改红点的位置
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) selectedDot.getLayoutParams();
            params.leftMargin = donatL;
            params.width = currentDot.getMeasuredWidth();
            params.height = currentDot.getMeasuredHeight();
            selectedDot.setLayoutParams(params);
        }

        @Override
        public void onPageSelected(int position) {
            // Only the last index shows the start button; every other page hides it but keeps its
            // space.
            if (position == pageUrls.size() - 1)
                startButton.setVisibility(View.VISIBLE);
            else
                startButton.setVisibility(View.INVISIBLE);
        }
    }

    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are stored as the views themselves, so identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the prebuilt view for this position and returns it as the page key.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the container only; it stays in pageViews to be added again
            // later.
            container.removeView((View) object);
        }

    }

    /*
     * The static helpers below let the listener classes reach this screen.
     */
    public static Context getActivityRef(GuidePageActivity activity) {
        // These three accessors all return the same activity, typed as Context.
        return activity;
    }

    public static Context getAppContext(GuidePageActivity activity) {
        return activity;
    }

    public static Context getHostContext(GuidePageActivity activity) {
        return activity;
    }

    public static LinearLayout getIndicatorLayout(GuidePageActivity activity) {
        return activity.indicatorLayout;
    }

    public static List<String> getPageUrls(GuidePageActivity activity) {
        return activity.pageUrls;
    }

    public static ColorTextView getStartButton(GuidePageActivity activity) {
        return activity.startButton;
    }

    public static boolean isFromHome(GuidePageActivity activity) {
        return activity.fromHome;
    }

    public static void setPageOffset(GuidePageActivity activity, int pageOffset) {
        activity.pageOffset = pageOffset;
    }
}
