/*
 * Lets the user pick one of four font-size rows and applies the change at once. sizeLevel holds
 * the current choice as 0 (small) to 3 (biggest). Each tap marks the row, applies a text-size
 * delta from the old level to the new one, saves the row's view id under "V4U033", and only then
 * updates sizeLevel. Leaving through back or commitAndFinish stores the final level's offset from
 * the middle level under "V4U034" and closes with result code 200.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.preferences.UserPrefs;
import app.ui.util.TextSizeUtils;
import app.usercenter.callback.TypeFontCallback;

/**
 * 设置字号
 */
public class TypeFontActivity extends BaseActivity2 {

    /**
     * Current level: 0 = small, 1 = middle, 2 = big, 3 = biggest. applyFontDelta measures from it,
     * so it must still hold the previous level when a new row is applied.
     */
    public int sizeLevel = 0;

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.font_size_sure1)
    public ImageView sizeCheck1;            // 特大
    @BindView(id = R.id.font_size_sure2)
    public ImageView sizeCheck2;            // 大
    @BindView(id = R.id.font_size_sure3)
    public ImageView sizeCheck3;            // 中
    @BindView(id = R.id.font_size_sure4)
    public ImageView sizeCheck4;            // 小
    @BindView(id = R.id.font_rl_biggest)
    public RelativeLayout biggestLayout;
    @BindView(id = R.id.font_rl_big)
    public RelativeLayout bigLayout;
    @BindView(id = R.id.font_rl_middle)
    public RelativeLayout middleLayout;
    @BindView(id = R.id.font_rl_small)
    public RelativeLayout smallLayout;

    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_font_size);
    }

    // 初始化界面
    public final void initView() {
        biggestLayout.setOnClickListener(this);
        bigLayout.setOnClickListener(this);
        middleLayout.setOnClickListener(this);
        smallLayout.setOnClickListener(this);
        headerView.initTitle(getString(R.string.type_font_activity_001), new TypeFontCallback(this));
        // The saved value is a row view id, not a level. With nothing saved the middle row is
        // used, so both the check mark and the level start at middle.
        showCheckFor(UserPrefs.getInt4("V4U033", R.id.font_rl_middle));
        setLevelFromId(UserPrefs.getInt4("V4U033", R.id.font_rl_middle));
    }

    /**
     * Any id other than the four row ids maps to the middle level, matching the fallback in
     * showCheckFor.
     */
    public final void setLevelFromId(int id) {

        if (id == R.id.font_rl_biggest) {
            sizeLevel = 3;
        } else if (id == R.id.font_rl_big) {
            sizeLevel = 2;
        } else if (id == R.id.font_rl_middle) {
            sizeLevel = 1;
        } else if (id == R.id.font_rl_small) {
            sizeLevel = 0;
        } else {
            sizeLevel = 1;
        }

    }

    public final void showCheckFor(int id) {
        // Clearing all four marks first leaves exactly one visible after the branch below.
        hideAllChecks();
        if (id == R.id.font_rl_biggest) {
            sizeCheck1.setVisibility(View.VISIBLE);
        } else if (id == R.id.font_rl_big) {
            sizeCheck2.setVisibility(View.VISIBLE);
        } else if (id == R.id.font_rl_middle) {
            sizeCheck3.setVisibility(View.VISIBLE);
        } else if (id == R.id.font_rl_small) {
            sizeCheck4.setVisibility(View.VISIBLE);
        } else {
            sizeCheck3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The delta is relative to the previously applied level, not to middle. With sizeLevel 1
     * (middle), tapping the biggest row gives computeOffset(1, 3) = 10. An id outside the four
     * rows leaves scale at 0.
     */
    public final void applyFontDelta(int id) {
        int scale = 0;
        if (id == R.id.font_rl_biggest) {
            scale = computeOffset(sizeLevel, 3);
        } else if (id == R.id.font_rl_big) {
            scale = computeOffset(sizeLevel, 2);
        } else if (id == R.id.font_rl_middle) {
            scale = computeOffset(sizeLevel, 1);
        } else if (id == R.id.font_rl_small) {
            scale = computeOffset(sizeLevel, 0);
        } else {
            computeOffset(sizeLevel, 1);
        }

        applyFontScale(scale);
    }

    public final void applyFontScale(int scale) {
        TextSizeUtils.setTextSizeDelta(scale);
    }

    public final void saveSizePref(int id) {
        UserPrefs.putInt2("V4U033", id);
    }

    /**
     * Each level step is worth 5 in either direction, so the result equals (to - from) * 5. For
     * example, from 3 to 0 gives -15, and equal levels give 0.
     */
    public final int computeOffset(int from, int to) {
        if (from == to) {
            return 0;
        } else if (to > from) {
            return (to - from) * 5;
        } else {
            return -(from - to) * 5;
        }
    }

    public final void commitAndFinish() {
        // Stored relative to the middle level, so small gives -5, middle 0, big 5 and biggest 10.
        UserPrefs.putInt2("V4U034", computeOffset(1, sizeLevel));
        setResult(200);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Commits the choice and finishes instead of running the default back handling.
        commitAndFinish();
    }

    @Override
    public void onClick(View v) {
        showCheckFor(v.getId());
        applyFontDelta(v.getId());
        saveSizePref(v.getId());
        // Must run last, because applyFontDelta above reads the old sizeLevel; updating it earlier
        // would make every delta 0.
        setLevelFromId(v.getId());
    }

    // 隐藏所有的打钩标志
    public final void hideAllChecks() {
        sizeCheck1.setVisibility(View.GONE);
        sizeCheck2.setVisibility(View.GONE);
        sizeCheck3.setVisibility(View.GONE);
        sizeCheck4.setVisibility(View.GONE);
    }

    /*
     * Accessors for the callback classes.
     */
    public static void invokeCommit(TypeFontActivity activity) {
        // Lets code outside this class commit the choice and close the page.
        activity.commitAndFinish();
    }
}
