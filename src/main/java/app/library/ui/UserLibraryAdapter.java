/*
 * Binds a list of library items, showing cover, title, creator nickname, publish time as a
 * relative time, type name, and formatted view, appraise and coin counts. Tapping a row opens
 * DataInfoActivity for that item's library id with fromWhere 0.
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
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.List;

public class UserLibraryAdapter extends BaseListAdapter<UserLibraryVo> {

    public UserLibraryAdapter(Context context, List<UserLibraryVo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        //加载listView的每一项
        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_data_item,
                    null);

        ImageView iconLeft = ViewHolderUtil.findViewCached(convertView, R.id.iv_icon_left);
        TextView itemTitle = ViewHolderUtil.findViewCached(convertView, R.id.item_title);
        TextView userName = ViewHolderUtil.findViewCached(convertView, R.id.tv_username);
        TextView resTime = ViewHolderUtil.findViewCached(convertView, R.id.tv_time);

        TextView comments = ViewHolderUtil.findViewCached(convertView,R.id.tv_comments);
        TextView watch = ViewHolderUtil.findViewCached(convertView, R.id.tv_browse);
        TextView heart = ViewHolderUtil.findViewCached(convertView, R.id.tv_up);
        TextView coins = ViewHolderUtil.findViewCached(convertView, R.id.tv_award);

        // The item at this position is stored in the inherited cachedItem field before the views
        // are filled.
        cachedItem = items.get(position);

        ImageLoader.loadPlaceholderImage(iconLeft, cachedItem.getSmallIcon());
        itemTitle.setText(cachedItem.getTitle());
        // Each item must have a creator here, because getCreator() is dereferenced directly.
        userName.setText(cachedItem.getCreator().getNickName());
        resTime.setText(TimeUtils.formatTimeAgo(context, cachedItem.getPubTime()));

        comments.setText(cachedItem.getResTypeName());
        // View, appraise and coin counts all go through CommonUtils.formatCount with the same
        // third argument, 1.
        watch.setText(CommonUtils.formatCount(context, cachedItem.getViewNum(), 1));
        heart.setText(CommonUtils.formatCount(context, cachedItem.getAppraiseNum(), 1));
        coins.setText(CommonUtils.formatCount(context, cachedItem.getCoinNum(), 1));

        // The listener keeps only the position and reads the item from items when clicked, so it
        // reflects the list contents at click time.
        convertView.setOnClickListener(new ItemClickListener(position));
        return convertView;
    }

    private class ItemClickListener implements View.OnClickListener {
        public int position;

        public ItemClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UserLibraryAdapter.this.context,
                    DataInfoActivity.class);
            // Concatenating with "" makes the extra a String, whatever type getLibraryId returns.
            intent.putExtra("libraryId", "" + UserLibraryAdapter.this.items.get(position).getLibraryId());
            intent.putExtra("fromWhere", 0);
            UserLibraryAdapter.this.context.startActivity(intent);
        }

    }
}
