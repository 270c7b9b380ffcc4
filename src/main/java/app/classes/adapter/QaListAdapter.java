/*
 * Binds discussion subjects into list rows showing avatar, author name, relative creation time,
 * title, content with emoji conversion and reply count. getView recycles rows through a QaHolder
 * kept in the row's tag and filled once by bindViews. It attaches a QaClickListener that opens the
 * tapped item by its position.
 */
package app.classes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.List;

public class QaListAdapter extends BaseAdapter {

    public Context                    context;
    public List<DiscussSubjectMiniVo> items;

    public QaListAdapter(Context context, List<DiscussSubjectMiniVo> list) {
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
        QaHolder holder = null;
        // A new row is inflated and bound before its holder is stored as the tag; a recycled row
        // returns that same holder.
        if (null == convertView) {
            holder = new QaHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_myclass_qa_item, null);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (QaHolder) convertView.getTag();
        }
        DiscussSubjectMiniVo qaClass = items.get(position);
        // A missing user shows the default head image; otherwise the avatar URL and sex go to
        // ImageLoader.
        if (qaClass.getUser() == null) {
            holder.avatarView.setImageResource(R.drawable.head_person);
        }
        else {
        	ImageLoader.loadHeadImage(holder.avatarView, qaClass.getUser().getAvasterURL(),qaClass.getUser().getSex());
        }

        // Empty content or title hides that view with GONE and makes it VISIBLE again otherwise,
        // since a recycled row may still carry the previous row's state.
        if (CommonUtils.isNullOrEmptyText(qaClass.getContent())) {
            holder.contentView.setVisibility(View.GONE);
        }
        else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(qaClass.getContent());
        }
        // Runs after the content text is set, so the emoji conversion works on this item's text.
        SmileUtils.transSmils(context, holder.contentView);

        if (CommonUtils.isNullOrEmptyText(qaClass.getTitle())) {
            holder.titleView.setVisibility(View.GONE);
        }
        else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(qaClass.getTitle());
        }

        if (CommonUtils.isNullOrEmptyText(qaClass.getCountOfComments() + "")) {
            holder.replyCountView.setText("0");
        }
        else {
            holder.replyCountView.setText(qaClass.getCountOfComments() + "");
        }
        // Creation date is shown relative to now through TimeUtils.formatTimeAgo.
        holder.timeView.setText(TimeUtils.formatTimeAgo(context, qaClass.getCreateDate()));
        // The name is cleared when absent, so a recycled row does not show the previous author.
        if(qaClass.getUser() != null && qaClass.getUser().getNickName() != null && qaClass.getUser().getNickName() != ""){
            holder.nameView.setText(qaClass.getUser().getNickName());
        }else{
            holder.nameView.setText("");
        }

        // Position is captured here, and QaClickListener looks the item up again when tapped.
        convertView.setOnClickListener(new QaClickListener(QaListAdapter.this,position));

        return convertView;
    }

    class QaHolder {
        public TextView  nameView;
        public TextView  timeView;
        public TextView  titleView;
        public TextView  contentView;
        public TextView  replyCountView;
        public ImageView avatarView;

        /**
         * Must run once on a freshly inflated row before the holder is stored in its tag.
         */
        public void bindViews(View v) {
            avatarView = (ImageView) v.findViewById(R.id.class_ask_userimage);
            nameView = (TextView) v.findViewById(R.id.class_ask_username);
            timeView = (TextView) v.findViewById(R.id.class_ask_time);
            titleView = (TextView) v.findViewById(R.id.class_ask_title);
            contentView = (TextView) v.findViewById(R.id.class_ask_content);
            replyCountView = (TextView) v.findViewById(R.id.class_ask_replynum);
        }
    }

}
