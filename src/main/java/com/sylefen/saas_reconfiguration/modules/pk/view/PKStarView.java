/*
 * A star rating view that inflates a layout with five star images, a level label and a count
 * label, and takes its starting state from XML attributes. Each setter stores its value and then
 * calls refresh(), which redraws everything from the four state fields. Assigning the public
 * fields directly does not redraw until refresh() is called. init must run before refresh(),
 * because refresh() reads starViews and both label references.
 */
package com.sylefen.saas_reconfiguration.modules.pk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.ui.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PKStarView extends LinearLayout {

    public PKStarView(Context context) {
        super(context);
        init(null);
    }

    public PKStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PKStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * With no attributes, obtainStyledAttributes falls back to these defaults: level hidden, gray
     * stars shown, 0 stars, level 1. The inflated layout is added before the findViewById calls so
     * that those lookups can find its children.
     */
    public final void init(AttributeSet attrs) {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.pk_star_view, null));
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.sylefen.saas_reconfiguration.R.styleable.PKStarView);
        showLevel = a.getBoolean(com.sylefen.saas_reconfiguration.R.styleable.PKStarView_psvShowLevel, false);
        showGrayStar = a.getBoolean(com.sylefen.saas_reconfiguration.R.styleable.PKStarView_psvShowGrayStar, true);
        starNumber = a.getInt(com.sylefen.saas_reconfiguration.R.styleable.PKStarView_psvStarNumber, 0);
        level = a.getInt(com.sylefen.saas_reconfiguration.R.styleable.PKStarView_psvLevel, 1);
        a.recycle();

        // The list order is the index order refresh() relies on: index 0 is the star that is shown
        // alone when the level is above 5.
        starViews = new ArrayList<>();
        starViews.add(findViewById(R.id.mIvStar1));
        starViews.add(findViewById(R.id.mIvStar2));
        starViews.add(findViewById(R.id.mIvStar3));
        starViews.add(findViewById(R.id.mIvStar4));
        starViews.add(findViewById(R.id.mIvStar5));

        levelView = (TextView) findViewById(R.id.mTvLevel);
        starNumberView = (TextView) findViewById(R.id.mTvStartNum);
        refresh();
    }

    public List<View> starViews;
    public TextView levelView;
    public TextView starNumberView;

    public int level;
    public int starNumber;
    public boolean showLevel; // 是否显示等级
    public boolean showGrayStar; // 是否显示灰色星星

    public void setLevel(int level) {
        this.level = level;
        refresh();
    }

    public void setShowGrayStar(boolean showGrayStar) {
        this.showGrayStar = showGrayStar;
        refresh();
    }

    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
        refresh();
    }

    public void setStarNumber(int starNumber) {
        this.starNumber = starNumber;
        refresh();
    }

    // 等级超过5时只显示一颗星加数量，否则按等级显示星星
    public final void refresh() {
        if (showLevel) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText("Lv." + level);
        } else {
            levelView.setVisibility(View.GONE);
        }

        // Example: with level 7 and starNumber 12, only the first star shows, selected, and the
        // count reads "X12". The other four are hidden explicitly because an earlier refresh may
        // have shown them.
        if (level > 5) {
            for (int i = 1; i < starViews.size(); i++) starViews.get(i).setVisibility(View.GONE);
            starViews.get(0).setVisibility(View.VISIBLE);
            starViews.get(0).setSelected(true);
            starNumberView.setVisibility(View.VISIBLE);
            starNumberView.setText("X" + starNumber);
            return;
        }
        // Example with level 3 and starNumber 2: with gray stars on, stars 0 to 2 are visible and
        // 0 and 1 are selected. With gray stars off, only stars 0 and 1 show. A level of 0 or
        // below hides every star.
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).setSelected(i < starNumber);
            CommonUtils.setVisible(starViews.get(i), showGrayStar ? i < level : (i < level && i < starNumber));
        }
        // The count is hidden here so that dropping from a level above 5 back to 5 or below clears
        // the old "X" text.
        starNumberView.setVisibility(View.GONE);
    }
}
