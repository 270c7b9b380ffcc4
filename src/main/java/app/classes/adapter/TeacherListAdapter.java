/*
 * Binds teachers into list rows through SimpleListAdapter's convert callback: head image, name, a
 * type label, description and a wrapping set of tag chips built from a comma-separated label
 * string. Each bind attaches a TeacherClickListener for that row's teacher.
 */
package app.classes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.util.List;

public class TeacherListAdapter extends SimpleListAdapter<TeacherVo> {

    public TeacherListAdapter(Context context, List<TeacherVo> items) {
        super(context, items, R.layout.lv_class_introductions_item);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void convert(ViewHolder holder, final TeacherVo item, int position) {
        View mViewLine1 = holder.findView(R.id.mViewLine1);
        View mViewLine2 = holder.findView(R.id.mViewLine2);
        ImageView mIvTeacherHead = (ImageView) holder.findView(R.id.mIvTeacherHead);
        TextView mTvTeacherName = (TextView) holder.findView(R.id.mTvTeacherName);
        TextView mTvTeacherType = (TextView) holder.findView(R.id.mTvTeacherType);
        TextView mTvIntroduce = (TextView) holder.findView(R.id.mTvIntroduce);
        FlexboxLayout mLayoutTag = (FlexboxLayout) holder.findView(R.id.mLayoutTag);
        // The first row shows the second line view and hides the first; every later row does the
        // opposite.
        if (position == 0) {
            mViewLine1.setVisibility(View.GONE);
            mViewLine2.setVisibility(View.VISIBLE);
        }
        else {
            mViewLine1.setVisibility(View.VISIBLE);
            mViewLine2.setVisibility(View.GONE);
        }
        ImageLoader.loadHeadImage(mIvTeacherHead, item.getUserhead(),item.getSex());
        mTvTeacherName.setText(item.getName());
        // Types 1 and 2 get their own labels, and any other value gets the third.
        if (item.getType() == 1) {
            mTvTeacherType.setText(context.getString(R.string.class_introduction_adapter_001));
        }
        else if (item.getType() == 2) {
            mTvTeacherType.setText(context.getString(R.string.class_introduction_adapter_002));
        }
        else {
        	mTvTeacherType.setText(context.getString(R.string.class_introduction_adapter_003));
        }
        mTvIntroduce.setText(item.getDescription());
        // Cleared on each bind because rows are recycled; without this, tags from earlier teachers
        // would pile up in the layout.
        mLayoutTag.removeAllViews();
        if (!CommonUtils.isNullOrEmptyText(item.getLabel())) {
            // Limit -1 keeps trailing empty strings, e.g. "a,b," yields three chips, the last with
            // empty text.
            String[] tags = item.getLabel().split(",", -1);
            for (String tag : tags) {
                LayoutInflater mInflater = LayoutInflater.from(context);
                View tagView = mInflater.inflate(R.layout.teacher_list_tag_item, null);
                TextView mTvItem = (TextView) tagView.findViewById(R.id.mTvItem);
                mTvItem.setText(tag);
                mLayoutTag.addView(tagView);
            }
            mLayoutTag.setVisibility(View.VISIBLE);
        }
        else {
        	mLayoutTag.setVisibility(View.GONE);
        }
        holder.getItemView().setOnClickListener(new TeacherClickListener(this,item));
    }

}
