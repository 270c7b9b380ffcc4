/*
 * Binds one row per second-level ability result: its name, this score, an optional previous score,
 * and a description line and an advice line that each disappear when empty. ModelResultAdapter
 * creates it for its nested list and passes its own show-score flag in.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqComResultVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;

import java.util.List;

public class ComResultAdapter extends BaseListAdapter<CpCpqComResultVo> {
    /**
     * Set by the constructor; when false, the previous-score block is hidden in every row.
     */
    public boolean showLastScore = true;

    public ComResultAdapter(Context context, List<CpCpqComResultVo> data, boolean showLastScore) {
        super(context, data);
        this.showLastScore = showLastScore;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every visibility below is set on both branches; otherwise a reused
        // row would keep the state of the item it showed before.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.act_evaluation_result_new_old_item_item, null);
        CpCpqComResultVo comResultVo = getItem(position);
        //二级能力名称
        TextView mTvLevelTag = ViewHolderUtil.findViewCached(convertView, R.id.mTvLevelTag);
        mTvLevelTag.setText(comResultVo.getCpqComName());
        //二级能力本次评分
        TextView mTvScoreThis = ViewHolderUtil.findViewCached(convertView, R.id.mTvScoreThis);
        mTvScoreThis.setText(comResultVo.getScore());
        //上次评分
        View mLayoutScoreLast = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutScoreLast);
        String lastScore = comResultVo.getLastScore();
        // The previous-score text view is only looked up and filled when the block is shown; when
        // hidden, the block is GONE and any old text stays unseen.
        if (!showLastScore) {
            mLayoutScoreLast.setVisibility(View.GONE);
        } else {
            mLayoutScoreLast.setVisibility(View.VISIBLE);
            TextView mTvScoreLast = ViewHolderUtil.findViewCached(convertView, R.id.mTvScoreLast);
            mTvScoreLast.setText(lastScore);
        }
        //能力介绍
        TextView mTvDesc = ViewHolderUtil.findViewCached(convertView, R.id.mTvDesc);
        String desc = comResultVo.getCpqComDesc();
        // TextUtils.isEmpty is true for null as well as "", so a missing description hides the
        // line instead of being formatted into the template string.
        if (TextUtils.isEmpty(desc)) {
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(context.getString(R.string.evaluation_result_new_adapter_001, desc));
        }
        //总评建议
        TextView mTvAdvise = ViewHolderUtil.findViewCached(convertView, R.id.mTvAdvise);
        String advise = comResultVo.getCpqLevelDesc();
        if (TextUtils.isEmpty(advise)) {
            mTvAdvise.setVisibility(View.GONE);
        } else {
            mTvAdvise.setVisibility(View.VISIBLE);
            mTvAdvise.setText(context.getString(R.string.evaluation_result_new_adapter_002, advise));
        }
        return convertView;
    }
}
