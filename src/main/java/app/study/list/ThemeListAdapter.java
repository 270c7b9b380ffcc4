/*
 * Lays out a two-column topic list in which each row shows two consecutive items, grouped under
 * series headers. For row position p, convert reads items 2p and 2p+1. It compares the left item's
 * series id with the left items of the rows before and after, and from that decides whether to
 * show the series header, the top divider, the end spacing and the end divider. The left and right
 * cells and the series "more" view get click listeners. These open the topic screen, or the
 * series' topic list, through the adapter's context.
 */
package app.study.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

/**
 * 学习 - 主题列表
 *
 */
public class ThemeListAdapter extends TwoColumnTopicalAdapter {

    public ThemeListAdapter(Context context, List<NewTopicalVo> items) {
        super(context, items, R.layout.lv_theme_item_in_type);
    }


    @Override
    public void convert(ViewHolder holder, NewTopicalVo item, int position) {
        //轉換為新的position，mItems中左右兩個主題顯示爲一行
        int tempPosition = position * 2;
        NewTopicalVo leftItem = getItem(tempPosition);
        NewTopicalVo rightItem = getItem(tempPosition + 1);

        //是否首條顯示布局
        View divider_at_first = holder.findView(R.id.mViewDividerAtFirst);
        View ll_type = holder.findView(R.id.ll_type);
        View more_view = holder.findView(R.id.more_view);
        TextView tv_type = (TextView) holder.findView(R.id.tv_type);
        // The first row always shows its series header, with no divider above it.
        if (position == 0) {
            divider_at_first.setVisibility(View.GONE);
            ll_type.setVisibility(View.VISIBLE);
            tv_type.setText(leftItem.get_parentSeriesName());
            more_view.setVisibility(leftItem.is_showMore() ? View.VISIBLE : View.GONE);
        } else {
            // The previous row's left item sits two items back. The header and divider appear only
            // when the series id differs from that item's.
            NewTopicalVo previousItem = getItem(tempPosition - 2);
            if (leftItem.get_parentSeriesId() == previousItem.get_parentSeriesId()) {
                divider_at_first.setVisibility(View.GONE);
                ll_type.setVisibility(View.GONE);
            } else {
                divider_at_first.setVisibility(View.VISIBLE);
                ll_type.setVisibility(View.VISIBLE);
                tv_type.setText(leftItem.get_parentSeriesName());
                more_view.setVisibility(leftItem.is_showMore() ? View.VISIBLE : View.GONE);
            }
        }

        // The last row gets both the end space and the end divider. Other rows show the space only
        // before a series change, found from the next row's left item at index 2p+2. Example: for
        // left items in series A, A, B, row 1 shows the space.
        if (position == getCount() - 1) {
            holder.setVisible(R.id.mViewSpaceAtEnd, true);
            holder.setVisible(R.id.mViewDividerAtEnd, true);
        } else {
            NewTopicalVo nextItem = getItem(tempPosition + 2);
            holder.setVisible(R.id.mViewSpaceAtEnd, leftItem.get_parentSeriesId() != nextItem.get_parentSeriesId());
            holder.setVisible(R.id.mViewDividerAtEnd, false);
        }

        more_view.setOnClickListener(new SeriesThemeListClickListener(this, leftItem));
        final View ll_left = holder.findView(R.id.ll_left);
        final ImageView iv_icon_left = (ImageView) holder.findView(R.id.iv_icon_left);
        final TextView tv_desc_left = (TextView) holder.findView(R.id.tv_desc_left);
        final View ll_right = holder.findView(R.id.ll_right);
        final ImageView iv_icon_right = (ImageView) holder.findView(R.id.iv_icon_right);
        final TextView tv_desc_right = (TextView) holder.findView(R.id.tv_desc_right);

        tv_desc_left.setText(leftItem.getTopicalName());
        // Resetting to the placeholder drawable before loading keeps a reused row from showing the
        // previous item's icon.
        iv_icon_left.setImageResource(R.drawable.none);
        ImageLoader.loadPlaceholderImage(iv_icon_left, leftItem.getSmallIconUrl());
        ll_left.setOnClickListener(new SeriesLeftClickListener(this, leftItem));

        if (rightItem != null) {
            ll_right.setVisibility(View.VISIBLE);
            tv_desc_right.setText(rightItem.getTopicalName());
            iv_icon_right.setImageResource(R.drawable.none);
            ImageLoader.loadPlaceholderImage(iv_icon_right, rightItem.getSmallIconUrl());
            ll_right.setOnClickListener(new SeriesRightClickListener(this, rightItem));
        } else {
            // INVISIBLE rather than GONE keeps the right cell's space in the layout.
            ll_right.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Opens the topic screen for one item with the adapter's context. It is shared by both cell
     * listeners and the static openTopical helper.
     */
    public final void openTopicalActivity(NewTopicalVo item) {
        CourseThemeActivity.start(context, item.getTopicalId());
    }

    /**
     * Opens the series topic list for the row's left item. The "more" view belongs to the series
     * header, which is keyed on the left item.
     */
    private static class SeriesThemeListClickListener implements View.OnClickListener {

        private ThemeListAdapter mAdapter;
        private NewTopicalVo leftItem;

        public SeriesThemeListClickListener(ThemeListAdapter adapter, NewTopicalVo leftItem) {
            this.mAdapter = adapter;
            this.leftItem = leftItem;
        }

        @Override
        public void onClick(View v) {
            ThemeListActivity.start(this.mAdapter.context, leftItem.get_parentSeriesId());
        }
    }

    /**
     * Holds the item captured when the row was bound, so a click opens the topic shown in that
     * cell even after the row is reused.
     */
    private static class SeriesRightClickListener implements View.OnClickListener {
        private ThemeListAdapter mAdapter;
        private NewTopicalVo rightItem;

        public SeriesRightClickListener(ThemeListAdapter adapter, NewTopicalVo rightItem) {
            this.mAdapter = adapter;
            this.rightItem = rightItem;
        }

        @Override
        public void onClick(View v) {
            if (rightItem != null) {
                mAdapter.openTopicalActivity(rightItem);
            }

        }
    }

    private static class SeriesLeftClickListener implements View.OnClickListener {
        private ThemeListAdapter mAdapter;
        private NewTopicalVo leftItem;

        public SeriesLeftClickListener(ThemeListAdapter adapter, NewTopicalVo leftItem) {
            this.mAdapter = adapter;
            this.leftItem = leftItem;
        }

        @Override
        public void onClick(View v) {
            if (leftItem != null) {
                mAdapter.openTopicalActivity(leftItem);
            }
        }
    }

    // ---- accessors used by the helper classes ----

    public static Context getContext(ThemeListAdapter adapter) { return adapter.context; }
    /**
     * Returns the same context as getContext.
     */
    public static Context getHostContext(ThemeListAdapter adapter) { return adapter.context; }

    public static void openTopical(ThemeListAdapter adapter, NewTopicalVo topical) { adapter.openTopicalActivity(topical); }
}
