/*
 * Backs an expandable list of past evaluations: each group is one result, and its children are the
 * entries of that result's model list. Group rows show the name, plus an arrow and a dot that
 * follow the expanded state. Child rows show a name, a score and an optional tag, and attach a
 * ChildItemClickListener; the last child also shows a report button wired to
 * ExamReportClickListener. Both listeners keep this adapter and their positions, and reach the
 * data and the context through getGroup and the static getContext.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultModelVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultVo;

import app.base.ViewHolderUtil;

import java.util.List;

public class EvaluationHistoryAdapter extends BaseExpandableListAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Group positions index straight into this list, and the click listeners also resolve their
     * positions against it when tapped.
     */
    public List<CpSimResultVo> groups;

    public EvaluationHistoryAdapter(Context context, List<CpSimResultVo> groups) {
        this.groups = groups;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only asked for below getChildrenCount, which reports 0 for a null model list, so a null
        // list is never indexed here.
        return groups.get(groupPosition).getModelList().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CpSimResultModelVo> modelList = groups.get(groupPosition).getModelList();
        return modelList == null ? 0 : modelList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.act_evaluation_history_item_group, null);
        CpSimResultVo simVo = (CpSimResultVo) getGroup(groupPosition);
        ImageView mIvGroupTag = ViewHolderUtil.findViewCached(convertView, R.id.mIvGroupTag);
        ImageView mIvGroupArrow = ViewHolderUtil.findViewCached(convertView, R.id.mIvGroupArrow);
        // Both drawables are chosen from isExpanded on every bind, so a recycled group view always
        // matches its current state.
        mIvGroupTag.setBackgroundResource(isExpanded ? R.drawable.evaluation_img_point1 : R.drawable.evaluation_img_point4);
        mIvGroupArrow.setImageResource(isExpanded ? R.drawable.evaluation_icon_up : R.drawable.evaluation_icon_down);
        TextView mTvGroupName = ViewHolderUtil.findViewCached(convertView, R.id.mTvGroupName);
        mTvGroupName.setText(simVo.getCpqName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.act_evaluation_history_item_child, null);
        CpSimResultModelVo modelVo = (CpSimResultModelVo) getChild(groupPosition, childPosition);
        ImageView mIvChildTag = ViewHolderUtil.findViewCached(convertView, R.id.mIvChildTag);
        TextView mTvChildName = ViewHolderUtil.findViewCached(convertView, R.id.mTvChildName);
        TextView mTvChildTypeTag = ViewHolderUtil.findViewCached(convertView, R.id.mTvChildTypeTag);
        TextView mTvChildScore = ViewHolderUtil.findViewCached(convertView, R.id.mTvChildScore);
        RelativeLayout mLayoutCheckReport = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutCheckReport);
        TextView mBtnCheckReport = ViewHolderUtil.findViewCached(convertView, R.id.mBtnCheckReport);

        // With a single child, or on the last child, the dot is point3; earlier children get
        // point2.
        if (getChildrenCount(groupPosition) == 1) {
            mIvChildTag.setBackgroundResource(R.drawable.evaluation_img_point3);
        } else {
            mIvChildTag.setBackgroundResource(isLastChild ? R.drawable.evaluation_img_point3 : R.drawable.evaluation_img_point2);
        }
        mTvChildName.setText(modelVo.getName());
        // A value of 1 shows the first label string and background, 2 shows the second, and any
        // other value hides the tag.
        if (modelVo.getLevelIsCompulsory() == 1) {
            mTvChildTypeTag.setText(context.getString(R.string.evaluation_history_adapter_001));
            mTvChildTypeTag.setVisibility(View.VISIBLE);
            mTvChildTypeTag.setBackgroundResource(R.drawable.dra_v2_act_evaluation_result_required);
        } else if (modelVo.getLevelIsCompulsory() == 2) {
            mTvChildTypeTag.setText(context.getString(R.string.evaluation_history_adapter_002));
            mTvChildTypeTag.setVisibility(View.VISIBLE);
            mTvChildTypeTag.setBackgroundResource(R.drawable.dra_v2_act_evaluation_result_required_no);
        } else {
            mTvChildTypeTag.setVisibility(View.GONE);
        }
        View mLayoutItem = ViewHolderUtil.findViewCached(convertView, R.id.mLayoutItem);
        // A new listener is attached on every bind so that a recycled row opens the item it now
        // shows, not the one it showed before.
        mLayoutItem.setOnClickListener(new ChildItemClickListener(this, groupPosition, childPosition));
        mTvChildScore.setText(modelVo.getScore());
        //是否显示查看报告
        mLayoutCheckReport.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        mBtnCheckReport.setOnClickListener(new ExamReportClickListener(this, groupPosition));
        return convertView;
    }

    /**
     * Static accessor the click listeners use to get the Context for starting screens and showing
     * the loading indicator.
     */
    public static Context getContext(EvaluationHistoryAdapter adapter) {
        return adapter.context;
    }
}
