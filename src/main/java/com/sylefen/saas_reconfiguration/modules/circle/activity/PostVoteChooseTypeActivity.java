/*
 * Lets the user pick how many options a voter may select, from 1 up to the number of options on
 * the vote. initData reads the current value and the option count from the intent and fills
 * typeOptions with 1..count. The adapter shows one row per value and marks the selected one. The
 * header callback and item click listener act through the static accessors to change selectedType
 * and refresh the adapter.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.circle.callback.VoteChooseTypeCallback;
import app.circle.callback.VoteTypeItemClickListener;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PostVoteChooseTypeActivity extends BaseActivity2 {

	public List<Integer> typeOptions = new ArrayList<Integer>();
	public ChooseTypeAdapter adapter;
	public int selectedType;

	@BindView(id = R.id.normal_header)
	public V4_HeaderViewDark header;

	@Override
	public void onDataReady() {

		header.initHeaderWithRightText(getString(R.string.post_vote_choose_type_activity_001),
				getString(R.string.post_vote_choose_type_activity_002),
				new VoteChooseTypeCallback(this));

		adapter = new ChooseTypeAdapter(context, typeOptions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new VoteTypeItemClickListener(this));
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Defaults are current 1 and count 2. A current value above count is clamped, e.g. current
		// 5 with count 3 becomes 3.
		selectedType = intent.getIntExtra("current", 1);
		int max = getIntent().getIntExtra("count", 2);
		if (selectedType > max) {
			selectedType = max;
		}
		// Cleared first so a second initData call does not add the values twice.
		typeOptions.clear();
		for (int i = 1; i <= max; i++) {
			typeOptions.add(i);
		}
	}

	@BindView(id = R.id.list_view)
	public ListView listView;

	@Override
	public void setLayout() {
		setContentView(R.layout.act_post_vote_choose_type);
	}

	public class ChooseTypeAdapter extends SimpleListAdapter<Integer> {

		public ChooseTypeAdapter(Context context, List<Integer> data) {
			super(context, data, R.layout.act_post_vote_choose_type_item);
		}

		@Override
		public void convert(ViewHolder holder, Integer item, int position) {
			TextView text = (TextView) holder.getView(R.id.tv_item);
			ImageView check = (ImageView) holder.getView(R.id.iv_check);

			// Row 0 gets its own label; other rows show position + 1, e.g. position 2 shows 3.
			if (position == 0) {
				text.setText(getString(R.string.post_vote_choose_type_activity_003));
			} else {
				text.setText(getString(R.string.post_vote_choose_type_activity_004, (position + 1)));
			}

			// Positions are zero-based and values start at 1, so the check appears on the row
			// where position + 1 equals selectedType.
			check.setVisibility((position + 1 == selectedType) ? View.VISIBLE
					: View.GONE);
		}
	}

    public static ChooseTypeAdapter getAdapter(PostVoteChooseTypeActivity activity) {
        return activity.adapter;
    }

    public static int getSelectedType(PostVoteChooseTypeActivity activity) {
        return activity.selectedType;
    }

    public static void setSelectedType(PostVoteChooseTypeActivity activity, int value) {
        activity.selectedType = value;
    }
}
