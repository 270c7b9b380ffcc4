/*
 * Binds each banned chat-room user to a list row showing avatar, nickname and a remove control,
 * and reports taps on that control to the IntValueListener given at construction. getView inflates
 * the row layout only when no recycled view is passed in, then rebinds every view on each call.
 * The listener receives only the row position, so it has to resolve the user against the same list
 * this adapter holds.
 */
package app.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.live.listener.IntValueListener;
import app.ui.util.ImageLoader;
import app.ui.util.ViewColorUtils;

import java.util.List;

/**
 *
 * 禁言用户列表适配器
 *
 */
public class BannedPostUserAdapter2 extends BaseListAdapter<ChatRoomUserVo> {

    /**
     * Receives the tapped row position from RemoveClickListener, so it must be set before any
     * remove tap happens.
     */
    public IntValueListener callback;

    public BannedPostUserAdapter2(Context context, List<ChatRoomUserVo> list, IntValueListener callback) {
        super(context, list);
        this.callback = callback;
    }

    public static IntValueListener callbackOf(BannedPostUserAdapter2 adapter) {
        return adapter.callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_banned_post_user_item2, null);
        }
        ImageView mIcon = ViewHolderUtil.findViewCached(convertView, R.id.mUserHead);
        TextView mName = ViewHolderUtil.findViewCached(convertView, R.id.mUserName);
        TextView mRemove = ViewHolderUtil.findViewCached(convertView, R.id.mRemoveBanned);
        // The fill colour is applied on every bind, so a recycled row gets it as well as a newly
        // inflated one.
        ViewColorUtils.setDefaultFillColor(mRemove);
        // 获取数据实体
        ChatRoomUserVo user = getItem(position);
        // 绑定数据
        ImageLoader.loadHeadImage(mIcon, user.getAvatarUrl(), user.getSex());
        mName.setText(user.getNickName());
        // A new listener is created on each bind and replaces the old one on a recycled row, so a
        // tap reports this bind's position.
        mRemove.setOnClickListener(new RemoveClickListener(position));
        return convertView;
    }

    /**
     * Holds the position captured at bind time and hands it to the adapter's callback on click.
     */
    private class RemoveClickListener implements View.OnClickListener {

        public int position;

        public RemoveClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            callback.onValueChanged(position);
        }

    }

}
