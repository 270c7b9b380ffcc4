/*
 * Binds course notices into list rows, each showing a title, a summary folded to a few lines, a
 * relative time and a fold button. getView reuses rows through a view-holder kept in the row's
 * tag. It wires the button to an AnnouncementToggleListener, which reads and writes this adapter's
 * collapsed flag and line limits. Before each toggle, the click handler resyncs that shared flag
 * from the tapped row's own line limit, so one flag can serve every row.
 */
package app.classes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.CourseNoticeInfoVo;

import app.ui.util.TimeUtils;

import java.util.List;

public class AnnouncementAdapter extends BaseAdapter {

    public Context                    context;
    public List<CourseNoticeInfoVo>  items;
    public final int                  collapsedLines = 4;                       //默认公告收缩行数
    public final int                  expandedLines  = 200;                     //公告展开后的最大行数

    public boolean                    collapsed      = true;                    //为true时公告处于收缩状态

    /**
     * Keeps the given list reference; getCount and getItem index it directly, so it must be
     * non-null before the list is shown.
     */
    public AnnouncementAdapter(Context context, List<CourseNoticeInfoVo> list) {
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
        AnnouncementHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its child
        // views are cached in a holder; otherwise the holder comes back from the tag set here.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_announcement_item, null);
            holder = new AnnouncementHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_announcement);
            holder.summaryView = (TextView) convertView.findViewById(R.id.tv_announcement2);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_announcent_content);
            holder.expandButton = (ImageButton) convertView.findViewById(R.id.bt_expand);
            convertView.setTag(holder);
        }
        else {
            holder = (AnnouncementHolder) convertView.getTag();
        }
        CourseNoticeInfoVo notice = items.get(position);
        holder.titleView.setText(notice.getTitle());
        // Every bind refolds the text; the shared collapsed flag is synced from the row on each tap.
        holder.summaryView.setMaxLines(collapsedLines);
        // Publish time is preferred; a value of zero or less falls back to the creation time.
        if (notice.getPublishTime() > 0) {
            holder.contentView.setText(TimeUtils.formatTimeAgo(context, notice.getPublishTime()));
        }
        else {
            holder.contentView.setText(TimeUtils.formatTimeAgo(context, notice.getCreateTime()));
        }
        if (null != notice.getContent()) {
            String content = notice.getContent();
            // Content under 100 characters hides the button with INVISIBLE, which keeps its layout
            // space. For example, 99 characters hides the button and 100 shows it.
            if (content.length() < 100) {
                holder.expandButton.setVisibility(View.INVISIBLE);
            }
            else {
                holder.expandButton.setVisibility(View.VISIBLE);
            }
            holder.summaryView.setText(content);
        }
        final TextView summary = holder.summaryView;
        final View.OnClickListener toggle = new AnnouncementToggleListener(AnnouncementAdapter.this);
        holder.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a row still limited to 4 lines gives true, so the listener expands it
                // to 200; a row at 200 gives false and is folded back to 4.
                collapsed = summary.getMaxLines() <= collapsedLines;
                toggle.onClick(v);
            }
        });

        return convertView;
    }

    /**
     * Caches the four child views of one row so a recycled row skips findViewById.
     */
    public class AnnouncementHolder {
        public TextView   titleView;
        public TextView   summaryView;
        public TextView   contentView;
        public ImageButton expandButton;
    }

}
