/*
 * Binds UserLibraryCelebrityVo items to rank rows. Positions 0 to 2 show a medal image; later
 * positions show the rank number as text. Avatar, nickname and share count come from the item's
 * user. Tapping a row opens StudentInfoActivity with the whole item as a Serializable extra under
 * "user".
 */
package app.library.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.StudentInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryCelebrityVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class StudentListAdapter extends BaseListAdapter<UserLibraryCelebrityVo> {
	

	public StudentListAdapter(Context context, List<UserLibraryCelebrityVo> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_star_students_item, null);
		ImageView iv_rank = (ImageView) ViewHolderUtil.findViewCached(convertView, R.id.iv_rank);
		TextView tv_rank = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_rank);
		ImageView iv_icon = (ImageView) ViewHolderUtil.findViewCached(convertView, R.id.iv_user_icon);
		TextView tv_name = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_user_name);
		TextView tv_num = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_data_num);
		cachedItem = items.get(position);
		// Both rank views get their visibility set on every bind, because a recycled row may last
		// have shown the other one.
		if (position > 2) {
			// position + 1 is summed as ints before the string concatenation, so position 3 shows
			// "4", not "31".
			tv_rank.setText(position + 1 + "");
			tv_rank.setVisibility(View.VISIBLE);
			iv_rank.setVisibility(View.GONE);
		} else {
			tv_rank.setVisibility(View.GONE);
			iv_rank.setVisibility(View.VISIBLE);
			// The switch has no default case. Within this branch position is only 0, 1 or 2, so
			// one case always replaces this initial value.
			int res = R.drawable.rank_level1;
			switch (position) {
			case 0:
				res = R.drawable.rank_level1;
				break;
			case 1:
				res = R.drawable.rank_level2;
				break;
			case 2:
				res = R.drawable.rank_level3;
				break;
			}
			iv_rank.setImageResource(res);
		}
		// When the user is null, the avatar, name and count are not set, so a recycled row keeps
		// the values it last showed.
		if (cachedItem.getUser() != null) {
			ImageLoader.loadHeadImage(iv_icon, cachedItem.getUser().getAvasterURL(), cachedItem.getUser().getSex());
			tv_name.setText(cachedItem.getUser().getNickName());
			// The formatted share count is the format argument to string resource
			// star_student_adapter_001.
			tv_num.setText(context.getString(R.string.star_student_adapter_001, CommonUtils.formatCount(context, cachedItem.getShareCount(), 1)));
		}
		convertView.setOnClickListener(new StudentItemClickListener(position));
		return convertView;
	}

	private class StudentItemClickListener implements View.OnClickListener {
		public int position = 0;

		public StudentItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, StudentInfoActivity.class);
			// The item is cast to Serializable so putExtra stores the object itself under the
			// "user" key.
			intent.putExtra("user", (Serializable) items.get(position));
			context.startActivity(intent);
		}
		
	}

}
