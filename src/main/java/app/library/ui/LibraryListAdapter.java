/*
 * Binds UserLibraryVo items to lv_personal_data_item rows: title, relative publish time, resource
 * type name, and the view, appraise and coin counts formatted by CommonUtils. Each bind attaches a
 * listener holding the row position; a tap opens DataInfoActivity with the item's library id as a
 * string extra.
 */
package app.library.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;

import java.util.List;

public class LibraryListAdapter extends BaseListAdapter<UserLibraryVo> {

	public LibraryListAdapter(Context context, List<UserLibraryVo> items) {
		super(context, items);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_personal_data_item, null);
		TextView title = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.item_title);
		TextView date = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_time);
		TextView comment = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_comments);
		TextView view = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_browse);
		TextView good = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_up);
		TextView money = (TextView) ViewHolderUtil.findViewCached(convertView, R.id.tv_award);
		// cachedItem comes from BaseListAdapter and is overwritten on every bind, so the click
		// listener reads items by its stored position instead of using it.
		cachedItem = items.get(position);
		title.setText(cachedItem.getTitle());
		date.setText(TimeUtils.formatTimeAgo(context,cachedItem.getPubTime()));
		// The TextView with id tv_comments shows the resource type name.
		comment.setText(cachedItem.getResTypeName());
		view.setText(CommonUtils.formatCount(context, cachedItem.getViewNum(), 1));
		good.setText(CommonUtils.formatCount(context, cachedItem.getAppraiseNum(), 1));
		money.setText(CommonUtils.formatCount(context, cachedItem.getCoinNum(), 1));
		// A new listener is attached on each bind, so a recycled row opens the item at its current
		// position rather than the one it showed before.
		convertView.setOnClickListener(new LibraryItemClickListener(position));
		return convertView;
	}

	private class LibraryItemClickListener implements View.OnClickListener {
		public int position;

		public LibraryItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, DataInfoActivity.class);
			// Concatenating with "" stores the id as a String extra, so the receiving activity has
			// to read it with getStringExtra.
			intent.putExtra("libraryId", "" + items.get(position).getLibraryId());
			context.startActivity(intent);
		}

	}

}
