/*
 * Lists earlier reports of one evaluation, one row each. A row shows the level item name placed
 * into a title template, the join time and the score.
 */
package app.evaluation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpqHistoryReportVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;

import java.util.List;

import org.joda.time.DateTime;

public class HistoricalReportAdapter extends BaseListAdapter<CpqHistoryReportVo> {

    public HistoricalReportAdapter(Context context, List<CpqHistoryReportVo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.act_historical_report_item, null);
        }
        CpqHistoryReportVo vo = getItem(position);
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvTitle)).setText(context.getString(R.string.historical_report_adapter_001, vo.getLevelItemName()));
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvTime)).setText(new DateTime(vo.getJoinTime()).toString("yyyy-MM-dd HH:mm"));
        ((TextView) ViewHolderUtil.findViewCached(convertView, R.id.mTvScore)).setText(vo.getScore());
        return convertView;
    }
}
