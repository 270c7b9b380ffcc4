/*
 * Binds topics two to a row, on top of TwoColumnTopicalAdapter's halved row count. Row p shows
 * topic 2p on the left and 2p+1 on the right, each with its name, highlighted keyword and icon. A
 * tap on either cell goes through its listener to handleTopicalClick and openTopical, which starts
 * CourseThemeActivity with the topic id.
 */
package app.study.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import app.widget.refresh.ViewHolder;
import app.ui.util.ImageLoader;
import app.ui.util.CommonUtils;

import java.util.List;

/**
 * 系列专题里的“专题”adapter
 */
public class ThemeSeriesAdapter extends TwoColumnTopicalAdapter {
    public String keyword;

    public ThemeSeriesAdapter(Context context,
                              List<NewTopicalVo> topicalList) {
        super(context, topicalList, R.layout.lv_theme_item_in_series);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(ViewHolder viewHolder, NewTopicalVo item, int position) {
        // The item argument is not used; the row fetches its own pair by index.
        final int leftIndex = position * 2;
        final NewTopicalVo left = this.getItem(leftIndex);
        View leftLl = viewHolder.findView(R.id.ll_left);
        ImageView leftIv = viewHolder.findView(R.id.iv_icon_left);
        TextView leftTv = viewHolder.findView(R.id.tv_desc_left);
        View rightLl = viewHolder.findView(R.id.ll_right);
        ImageView rightIv = viewHolder.findView(R.id.iv_icon_right);
        TextView rightTv = viewHolder.findView(R.id.tv_desc_right);

        // The end divider shows only on the last row: with 5 topics, getCount is 3 and only
        // position 2 gets it.
        viewHolder.setVisible(R.id.mViewDividerAtEnd, position >= getCount() - 1);

        leftTv.setText(left.getTopicalName());
        CommonUtils.highlightText(leftTv, keyword);
        // The none drawable is set first, so the previous icon is replaced before ImageLoader is
        // called.
        leftIv.setImageResource(R.drawable.none);
        ImageLoader.loadPlaceholderImage(leftIv, left.getSmallIconUrl());
        leftLl.setOnClickListener(new LeftTopicalClickListener(this, left));
        final int rightIndex = leftIndex + 1;

        // With an odd count, the last row has no right topic. With 5 topics, row 2 has right index
        // 5, which equals the size, so the cell is made INVISIBLE, keeping its space, and the
        // method returns before any right-side binding.
        if (rightIndex >= items.size()) {
            rightLl.setVisibility(View.INVISIBLE);
            return;
        }

        final NewTopicalVo right = this.getItem(rightIndex);
        rightLl.setVisibility(View.VISIBLE);
        rightTv.setText(right.getTopicalName());
        CommonUtils.highlightText(rightTv, keyword);
        rightIv.setImageResource(R.drawable.none);
        ImageLoader.loadPlaceholderImage(rightIv, right.getSmallIconUrl());
        rightLl.setOnClickListener(new RightTopicalClickListener(this, right));
    }

    public final void openTopical(NewTopicalVo topical) {
        CourseThemeActivity.start(context, topical.getTopicalId());
    }

    public static void handleTopicalClick(ThemeSeriesAdapter adapter, NewTopicalVo topical) {
        adapter.openTopical(topical);
    }
}
