/*
 * Binds RankInfoBean rows into a list, giving the first row a rounded top background and hiding
 * the divider on the last row. One click handler serves every row. Each row, like icon and like
 * count carries its holder as a tag, which lets the handler find the item. Clicks on the like
 * views go to onRankLikeAction and any other click goes to onRankItemClick.
 */
package com.pingan.course.module.practicepartner.activity.adapter;

import android.content.Context;
import android.view.View;

import com.pingan.base.module.http.api.practicepartner.RankInfoBean;
import com.pingan.college.adapter.abslistview.SingleTypeAdapter;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.utils.RankItemHoldUtil;
import com.pingan.zhiniao.ui.IViewHolder;

public class PracticeRankListAdapter extends SingleTypeAdapter<RankInfoBean> implements View.OnClickListener {
  
  public OnRankItemListener mOnRankItemListener;
  
  public PracticeRankListAdapter(Context context) {
    super(context, R.layout.zn_fragment_rank_list_item);
  }
  
  @Override
  public void onClick(View v) {
    // This relies on convert having stored the holder as the tag of each clickable view. The item
    // is looked up by the holder's current position, so a recycled row reports the item it now
    // shows.
    IViewHolder holder = (IViewHolder) v.getTag();
    RankInfoBean item = getItem(holder.getItemPosition());
    if (holder == null || item == null || mOnRankItemListener == null) {
      return;
    }
    if (v.getId() == R.id.rank_like_icon || v.getId() == R.id.rank_like_count) {
      mOnRankItemListener.onRankLikeAction(holder, item);
    } else {
      mOnRankItemListener.onRankItemClick(item);
    }
  }
  
  public void setOnRankItemListener(OnRankItemListener listener) {
    this.mOnRankItemListener = listener;
  }
  
  @Override
  public void convert(IViewHolder holder, RankInfoBean item, int position) {
    RankItemHoldUtil.setItemInfo(mContext, holder, item);
    holder.getView(R.id.rank_like_icon).setOnClickListener(this);
    holder.getView(R.id.rank_like_count).setOnClickListener(this);
    holder.getView(R.id.rank_like_count).setTag(holder);
    holder.getView(R.id.rank_like_icon).setTag(holder);
  
    holder.getConvertView().setOnClickListener(this);
    holder.getConvertView().setTag(holder);
  
    holder.getConvertView().setBackgroundResource(position == 0 ? R.drawable.round_white_top_bg : R.color.white);
    // For example, with 3 rows, positions 0 and 1 show the divider and position 2 hides it.
    holder.setVisible(R.id.item_line, position != getCount() - 1);
  }
  
  
  public interface OnRankItemListener {
    
    void onRankLikeAction(IViewHolder holder, RankInfoBean bean);
    
    void onRankItemClick(RankInfoBean bean);
  }
}
