/*
 * Lays out evaluation items two per list row. getCount reports half the item count rounded up, and
 * getView maps row p to items 2p and 2p+1, hiding the right cell when the count is odd. Each cell
 * gets its own click listener holding its item; the listener calls openDetail, which calls
 * startDetail to open the detail screen with that item's id.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.ImageLoader;

import java.util.List;

/**
 * 能力测评列表信息，每行有两列显示
 */
public class EvaluationGridAdapter extends BaseListAdapter<CpCpqVo> {
    public EvaluationGridAdapter(Context context, List<CpCpqVo> data) {
        super(context, data);
    }

    /**
     * Static entry point used by the left and right cell listeners; it only forwards to
     * startDetail.
     */
    public static void openDetail(EvaluationGridAdapter adapter, CpCpqVo vo) {
        adapter.startDetail(vo);
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows, and 4 items give 2 rows. A null or
        // empty list gives 0.
        return items == null || items.isEmpty() ? 0 : items.size() / 2 + items.size() % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.act_evaluation_new_item, null);
        // Row 2 starts at item 4, so getItem is called with item indices here, not row positions.
        int index = position * 2;
        CpCpqVo vo = getItem(index);
        ViewHolderUtil.findViewCached(convertView, R.id.ll_left).setOnClickListener(new LeftItemClickListener(this, vo));
        ImageLoader.loadPlaceholderImage((ImageView) ViewHolderUtil.findViewCached(convertView, R.id.iv_icon_left), vo.getImgUrl());
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_desc_left)).setText(vo.getName());
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_tag_left)).setText(vo.getCourseTagName());
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_join_left)).setText(context.getString(R.string.evaluation_adapter_001, vo.getJoinedUserCount()));
        // The tested marker is shown only when getUserJoinNum() is above zero.
        ViewHolderUtil.findViewCached(convertView, R.id.mTvTestedLeft).setVisibility(vo.getUserJoinNum() > 0 ? View.VISIBLE : View.GONE);

        index += 1;
        // With 5 items, row 2 reaches index 5 here, so the right cell is made INVISIBLE, which
        // still keeps its space in the row.
        if (index >= items.size()) {
            ViewHolderUtil.findViewCached(convertView, R.id.ll_right).setVisibility(View.INVISIBLE);
        } else {
            vo = getItem(index);
            // Made visible again because a recycled row may have had its right cell hidden.
            ViewHolderUtil.findViewCached(convertView, R.id.ll_right).setVisibility(View.VISIBLE);
            ViewHolderUtil.findViewCached(convertView, R.id.ll_right).setOnClickListener(new RightItemClickListener(this, vo));
            ImageLoader.loadPlaceholderImage((ImageView) ViewHolderUtil.findViewCached(convertView, R.id.iv_icon_right), vo.getImgUrl());
            ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_desc_right)).setText(vo.getName());
            ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_tag_right)).setText(vo.getCourseTagName());
            ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_join_right)).setText(context.getString(R.string.evaluation_adapter_001, vo.getJoinedUserCount()));
            ViewHolderUtil.findViewCached(convertView, R.id.mTvTestedRight).setVisibility(vo.getUserJoinNum() > 0 ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }

    public final void startDetail(CpCpqVo vo) {
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra("cpId", vo.getId());
        context.startActivity(intent);
    }
}
