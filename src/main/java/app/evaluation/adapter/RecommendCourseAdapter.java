/*
 * Lists model results as recommendation rows with the model name, its score and an optional tag.
 * The tag reuses the label strings and backgrounds of EvaluationHistoryAdapter's child rows.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqModelResultVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;

import java.util.List;

public class RecommendCourseAdapter extends BaseListAdapter<CpCpqModelResultVo> {

    public RecommendCourseAdapter(Context context, List<CpCpqModelResultVo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.act_evaluation_recommend_course_item, null);
        // Only these three views are bound; no click listener is set on the row here.
        CpCpqModelResultVo vo = getItem(position);

        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvName)).setText(vo.getCpqModelName());
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvScore)).setText(vo.getScore());
        TextView mTvTypeTag = ViewHolderUtil.findViewCached(convertView, R.id.mTvTypeTag);
        // A getCpqLevelIsCompulsory() value of 1 gives the first label string and background, 2
        // gives the second, and any other value sets the tag GONE. Each branch sets the visibility
        // itself because the row view may be recycled from one that showed a tag.
        if (vo.getCpqLevelIsCompulsory() == 1) {
            mTvTypeTag.setText(context.getString(R.string.evaluation_history_adapter_001));
            mTvTypeTag.setVisibility(View.VISIBLE);
            mTvTypeTag.setBackgroundResource(R.drawable.dra_v2_act_evaluation_result_required);
        } else if (vo.getCpqLevelIsCompulsory() == 2) {
            mTvTypeTag.setText(context.getString(R.string.evaluation_history_adapter_002));
            mTvTypeTag.setVisibility(View.VISIBLE);
            mTvTypeTag.setBackgroundResource(R.drawable.dra_v2_act_evaluation_result_required_no);
        } else {
            mTvTypeTag.setVisibility(View.GONE);
        }
        return convertView;
    }
}
