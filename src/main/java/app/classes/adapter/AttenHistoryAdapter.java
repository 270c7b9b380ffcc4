/*
 * Binds attendance records into list rows showing the sign definition name, the class start time,
 * the sign time and a state label. When the sign time falls after the end time, a row also gets an
 * extra line with the overrun. Rows are recycled through a view-holder stored in the row's tag,
 * and all text comes from string resources and TimeUtils formatting.
 */
package app.classes.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.AttenHistoryVo;

import app.ui.util.TimeUtils;

import java.util.List;

public class AttenHistoryAdapter extends BaseAdapter{

	public Context context;
	public List<AttenHistoryVo> items;

	public AttenHistoryAdapter(Context context, List<AttenHistoryVo> list) {
		this.context = context;
		this.items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttenHistoryHolder holder = null ;
		// With no row to recycle, one is inflated and its five text views are cached in a holder
		// set as the tag; otherwise the cached holder is reused.
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_attenhistory_item, null);
			holder = new AttenHistoryHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_title);
			holder.classTimeView = (TextView) convertView.findViewById(R.id.item_tv_classtime); //上课时间
			holder.attendTimeView = (TextView) convertView.findViewById(R.id.item_tv_attendanceTime); // 签到时间
			holder.attendTypeView = (TextView) convertView.findViewById(R.id.attend_type_tv);
			holder.lateMinuteView = (TextView) convertView.findViewById(R.id.attend_type_late_minite);
			convertView.setTag(holder);
		}else{
			holder = (AttenHistoryHolder)convertView.getTag();
		}
		AttenHistoryVo vo = items.get(position);
		holder.titleView.setText(vo.getSignDefineName());

		//上课时间
		holder.classTimeView.setText(context.getString(R.string.atten_history_adapter_001) + TimeUtils.formatDateByResource(context, vo.getStartTime()));
		//签到时间
		holder.attendTimeView.setText(TimeUtils.formatDateByResource(context, vo.getSignTime()));

		// State "1" selects one label and every other non-empty value selects the other; a null or
		// empty state sets no label text.
		String state = vo.getState();
		if(!TextUtils.isEmpty(state)){
			if("1".equals(state)){
				holder.attendTypeView.setText(context.getString(R.string.atten_history_adapter_002));
			}else{
				holder.attendTypeView.setText(context.getString(R.string.atten_history_adapter_003));
			}
		}
		// Difference between sign time and end time. Only a positive value, e.g. sign 1,500
		// against end 1,200 giving 300, shows the line with that duration formatted without
		// seconds; zero or negative hides it with GONE so it takes no space.
		long tempTime = vo.getSignTime() - vo.getEndTime();
		if(tempTime>0){

			holder.lateMinuteView.setText(context.getString(R.string.atten_history_adapter_004) + TimeUtils.formatDurationNoSeconds(context, tempTime));
			holder.lateMinuteView.setVisibility(View.VISIBLE);
		}else{
			holder.lateMinuteView.setVisibility(View.GONE);
		}
		return convertView;
	}


	public class AttenHistoryHolder {
		public TextView titleView;
		public TextView classTimeView;
		public TextView attendTimeView;
		public TextView attendTypeView;
		public TextView lateMinuteView;
	}

}
