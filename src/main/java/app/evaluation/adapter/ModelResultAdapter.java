/*
 * Renders each evaluation model result as a card with the model name, its score, the overall level
 * name and an optional previous score. It also has description and advice lines that vanish when
 * empty, and a nested list of second-level ability results. The nested list gets a fresh
 * ComResultAdapter on every bind, and the showScore flag given here also decides whether those
 * inner rows show their previous score.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqComResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqModelResultVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;

import java.util.List;

public class ModelResultAdapter extends BaseListAdapter<CpCpqModelResultVo> {
    /**
     * The initial true is always replaced by the constructor argument.
     */
    public boolean showScore = true;

    public ModelResultAdapter(Context context, List<CpCpqModelResultVo> data, boolean showScore) {
        super(context, data);
        this.showScore = showScore;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.act_evaluation_result_new_old_item, null);
        CpCpqModelResultVo modelResultVo = getItem(position);
        //测评模型名称
        TextView mTvTitle = ViewHolderUtil.findViewCached(convertView, R.id.mTvTitle);
        mTvTitle.setText(modelResultVo.getCpqModelName());
        //标准能力总分
        TextView mTvScore1 = ViewHolderUtil.findViewCached(convertView, R.id.mTvScore1);
        mTvScore1.setText(modelResultVo.getScore());
        //测评总评
        TextView mTvScore3 = ViewHolderUtil.findViewCached(convertView, R.id.mTvScore3);
        mTvScore3.setText(modelResultVo.getCpqLevelName());
        //上次评定
        View mLayoutScore2 = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutScore2);
        TextView mTvScore2 = ViewHolderUtil.findViewCached(convertView, R.id.mTvScore2);
        String lastScore = modelResultVo.getLastScore();
        // The previous-score text is only written when the block is shown; otherwise the whole
        // block is set GONE and takes no space.
        if (!showScore) {
            mLayoutScore2.setVisibility(View.GONE);
        } else {
            mLayoutScore2.setVisibility(View.VISIBLE);
            mTvScore2.setText(lastScore);
        }
        //能力介绍
        TextView mTvMode = ViewHolderUtil.findViewCached(convertView, R.id.mTvMode);
        String desc = modelResultVo.getCpqModelDesc();
        // A null or empty description hides the line; otherwise the text is formatted into the
        // same template string that ComResultAdapter uses for descriptions.
        if (TextUtils.isEmpty(desc)) {
            mTvMode.setVisibility(View.GONE);
        } else {
            mTvMode.setVisibility(View.VISIBLE);
            mTvMode.setText(context.getString(R.string.evaluation_result_new_adapter_001, desc));
        }
        //总评建议
        TextView mTvAdvise = ViewHolderUtil.findViewCached(convertView, R.id.mTvAdvise);
        String advise = modelResultVo.getCpqLevelDesc();
        if (TextUtils.isEmpty(advise)) {
            mTvAdvise.setVisibility(View.GONE);
        } else {
            mTvAdvise.setVisibility(View.VISIBLE);
            mTvAdvise.setText(context.getString(R.string.evaluation_result_new_adapter_002, advise));
        }
        List<CpCpqComResultVo> cpCpqComResultVos = modelResultVo.getCpCpqComResultVos();
        ListView mLvLevelTwo = ViewHolderUtil.findViewCached(convertView, R.id.mLvLevelTwo);
        // A null or empty sub-list clears the adapter, so a recycled card does not keep the
        // sub-rows of the model it showed before.
        if (cpCpqComResultVos != null && !cpCpqComResultVos.isEmpty()) {
            // showScore is passed on as ComResultAdapter's showLastScore.
            mLvLevelTwo.setAdapter(new ComResultAdapter(context, cpCpqComResultVos, showScore));
        } else {
            mLvLevelTwo.setAdapter(null);
        }
        return convertView;
    }
}
