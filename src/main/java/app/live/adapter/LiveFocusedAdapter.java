/*
 * Shows followed live users as rows of avatar and name, and opens LiveManageActivity for the
 * tapped user. getView binds the item at each position and attaches a listener that holds that
 * position. onClick builds an intent carrying a fromWhere value of "1" and the user's LiveUserId,
 * then starts it for a result. The adapter's context must be an Activity, because onClick casts it
 * in order to start the activity for a result.
 */
package app.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveManageActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.ImageLoader;

import java.util.List;

public class LiveFocusedAdapter extends BaseListAdapter<LiveUserDetailVo> {
    public LiveFocusedAdapter(Context context, List<LiveUserDetailVo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View view, ViewGroup vg) {
        View result = view;
        if (result == null) {
            // A recycled row view is reused as it is; only a null view causes the item layout to
            // be inflated.
            result = LayoutInflater.from(context).inflate(R.layout.lv_live_my_focused_item, null);
        }
        ImageView mUserHead = (ImageView) ViewHolderUtil.findViewCached(result, R.id.mUserHead);
        TextView mUserName = (TextView) ViewHolderUtil.findViewCached(result, R.id.mUserName);
        LiveUserDetailVo liveUserDetailVo = getItem(position);
        ImageLoader.loadHeadImage(mUserHead, liveUserDetailVo.getAvatarUrl(), liveUserDetailVo.getGender());
        mUserName.setText(liveUserDetailVo.getName());
        result.setOnClickListener(new FocusedItemClickListener(position));
        return result;
    }

    private class FocusedItemClickListener implements View.OnClickListener {
        public int position = 0;

        public FocusedItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The item is looked up at click time by the captured position rather than kept from
            // bind time.
            Intent intent = new Intent(context, LiveManageActivity.class);
            //我关注的入口
            intent.putExtra("fromWhere", "1");
            // The request code 3102 must match what the host Activity checks in its result handler.
            intent.putExtra("LiveUserId", getItem(position).getLiveUserId());
            ((Activity) context).startActivityForResult(intent, 3102);
        }
    }
}
