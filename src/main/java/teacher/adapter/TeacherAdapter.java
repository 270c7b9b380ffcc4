/*
 * Binds each teacher record to one list row: avatar from head image and sex, name with the search
 * keyword highlighted, an optional type badge, description, and a wrapping row of tags split from
 * a comma-separated label. The keyword is set from outside through setKeyword and affects rows
 * bound after it changes. Each bound row gets its own TeacherClickListener, which holds this
 * adapter and that row's teacher.
 */
package teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import java.util.List;

public class TeacherAdapter extends SimpleListAdapter<TeacherVo> {
    /**
     * Search text handed to the name highlighter; it stays null until setKeyword is called.
     */
    public String keyword;

    public TeacherAdapter(Context context, List<TeacherVo> teachers) {
        super(context, teachers, R.layout.teacher_activity_item);
    }

    // Gives the click listener access to the adapter's context
    public static Context contextOf(TeacherAdapter adapter) {
        return adapter.context;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override // app.base.SimpleListAdapter
    public void convert(ViewHolder vh, TeacherVo item, int position) {
        ImageLoader.loadHeadImage((ImageView) vh.findView(R.id.mIvAvatar), item.getUserhead(), item.getSex());
        TextView mTvName = (TextView) vh.findView(R.id.mTvName);
        mTvName.setText(item.getName());
        CommonUtils.highlightText(mTvName, this.keyword);
        TextView mTvType = (TextView) vh.findView(R.id.mTvTeacherType);
        // Types 1 and 2 each show a badge with their own string; any other value hides it, so a
        // row bound again never keeps a badge from a previous item.
        if (item.getType() == 1) {
            mTvType.setText(this.context.getString(R.string.teacher_adapter_001));
            mTvType.setVisibility(View.VISIBLE);
        } else if (item.getType() == 2) {
            mTvType.setText(this.context.getString(R.string.teacher_adapter_002));
            mTvType.setVisibility(View.VISIBLE);
        } else {
            mTvType.setVisibility(View.GONE);
        }
        ((TextView) vh.findView(R.id.mTvIntroduce)).setText(item.getDescription());
        FlexboxLayout mLayoutTag = (FlexboxLayout) vh.findView(R.id.mLayoutTag);
        // Tags are rebuilt on every bind, so tags added for a previous item do not pile up in this
        // row.
        mLayoutTag.removeAllViews();
        if (!CommonUtils.isNullOrEmptyText(item.getLabel())) {
            // The -1 limit keeps empty pieces: "a,,b" gives three tags, the middle one blank.
            String[] tagArr = item.getLabel().split(",", -1);
            for (String tag : tagArr) {
                View tagView = LayoutInflater.from(this.context).inflate(R.layout.teacher_list_tag_item, null);
                ((TextView) tagView.findViewById(R.id.mTvItem)).setText(tag);
                mLayoutTag.addView(tagView);
            }
            mLayoutTag.setVisibility(View.VISIBLE);
        } else {
            mLayoutTag.setVisibility(View.GONE);
        }
        vh.getItemView().setOnClickListener(new TeacherClickListener(this, item));
    }
}
