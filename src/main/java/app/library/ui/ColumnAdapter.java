/*
 * Lays out material columns two per list row: row p shows item 2p on the left and item 2p+1 on the
 * right. Each half loads its cover, sets the column name highlighted by the current keyword, and
 * gets a click listener that opens the column's detail screen. setKeyword changes the highlight
 * only for rows bound after the call.
 */
package app.library.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import java.util.List;

public class ColumnAdapter extends SimpleListAdapter<MaterialColumnVo> {

    /**
     * Search term passed to CommonUtils.highlightText for every name; it is null until setKeyword
     * is called.
     */
    public String keyword;

    public ColumnAdapter(Context context, List<MaterialColumnVo> items) {
        super(context, items, R.layout.lv_data_column_item);
    }

    public static Context getAppContext(ColumnAdapter adapter) {
        return adapter.context;
    }

    public static Context getViewContext(ColumnAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        // The row count is the item count halved and rounded up, so 5 items give 2 + 1 = 3 rows,
        // and a null or empty list gives none.
        return items == null || items.isEmpty() ? 0 : (items.size() / 2 + items.size() % 2);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(ViewHolder holder, MaterialColumnVo item, int position) {
        //左边
        int leftPosition = position * 2;
        LinearLayout mLayoutLeft = holder.findView(R.id.mLayoutLeft);
        ImageView mIvCoverLeft = holder.findView(R.id.mIvCoverLeft);
        TextView mTvDescLeft = holder.findView(R.id.mTvDescLeft);

        //右边
        LinearLayout mLayoutRight = holder.findView(R.id.mLayoutRight);
        ImageView mIvCoverRight = holder.findView(R.id.mIvCoverRight);
        TextView mTvDescRight = holder.findView(R.id.mTvDescRight);

        //最后一项底部留白
        holder.setVisible(R.id.mViewSpaceAtEnd, position >= getCount() - 1);

        // 左侧数据
        MaterialColumnVo cacheItem = getItem(leftPosition);
        mLayoutLeft.setOnClickListener(new ColumnClickListener(this, cacheItem));
        // Clears the image left by a recycled row before the new cover load starts.
        mIvCoverLeft.setImageResource(R.drawable.none);
        ImageLoader.loadPlaceholderImage(mIvCoverLeft, cacheItem.getSmallIcon());
        mTvDescLeft.setText(cacheItem.getColumnName());
        CommonUtils.highlightText(mTvDescLeft, keyword);

        //右侧数据
        int rightPosition = leftPosition + 1;
        // With an odd count the last row has no right item. For 5 items, row 2 has left index 4
        // and right index 5, which is past the end, so the right half becomes INVISIBLE and still
        // keeps its space in the layout.
        if (rightPosition >= items.size()) {
            //右边不存在数据
            mLayoutRight.setVisibility(View.INVISIBLE);
        } else {
            cacheItem = getItem(rightPosition);
            mLayoutRight.setVisibility(View.VISIBLE);
            mLayoutRight.setOnClickListener(new ColumnRightClickListener(this, cacheItem));
            mIvCoverRight.setImageResource(R.drawable.none);
            ImageLoader.loadPlaceholderImage(mIvCoverRight, cacheItem.getSmallIcon());
            mTvDescRight.setText(cacheItem.getColumnName());
            CommonUtils.highlightText(mTvDescRight, keyword);
        }

    }
}
