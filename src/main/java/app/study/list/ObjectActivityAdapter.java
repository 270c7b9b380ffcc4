/*
 * Lists the activities linked to a course object, one row per entry of the held
 * ObjectRelateActivityVo's activity list. getView reuses rows through a tagged holder. bindView
 * labels each row by its activity type code, styles it by whether it has an attend time, and
 * attaches an ActivityClickListener. The held object is shared with those listeners through the
 * static getters and can be replaced with setRelateActivity or setData. After a replacement, the
 * list must be told to redraw with notifyDataSetChanged.
 */
package app.study.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoOfObjectVo;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ObjectRelateActivityVo;

import app.ui.util.CommonUtils;

/**
 * 课程所关联活动adapter
 */
public class ObjectActivityAdapter extends BaseAdapter {
    public Context context;
    public ObjectRelateActivityVo relateActivity;

    public ObjectActivityAdapter(Context context, ObjectRelateActivityVo relateActivity) {
        this.context = context;
        this.relateActivity = relateActivity;
    }

    @Override
    public int getCount() {
        // An empty or missing activity list gives zero rows, so the list builds none.
        if (CommonUtils.isCollectionEmpty(relateActivity.getObjActVoLs())) {
            return 0;
        } else {
            return relateActivity.getObjActVoLs().size();
        }

    }

    @Override
    public ActivityInfoOfObjectVo getItem(int position) {
        // The position is used as given, with no range check; it is only valid below getCount.
        return relateActivity.getObjActVoLs().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder;
        // The first inflate stores the holder in the view's tag, and a recycled view hands it
        // back, so findViewById runs once per row view.
        if (convertView == null) {
            holder = new ActivityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_course_activity_item, null);
            holder.containerView = (LinearLayout) convertView.findViewById(R.id.rl_activity);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_label);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    /**
     * Unlike setData, this stores the argument as given; a null makes getCount throw
     * NullPointerException on its next call.
     */
    public void setRelateActivity(ObjectRelateActivityVo relateActivity) {
        this.relateActivity = relateActivity;
    }

    class ActivityViewHolder {
        public LinearLayout containerView;
        public TextView titleView;
        public TextView contentView;
    }

    public final void bindView(int position, ActivityViewHolder holder) {
        ActivityInfoOfObjectVo item = this.getItem(position);
        // Each known code picks its own label string, and any other code falls to the default
        // label. A null type throws NullPointerException, because a switch on a String
        // dereferences it.
        switch (item.getActivityType()) {
            case "KC":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_001));
                break;
            case "KS":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_002));
                break;
            case "LX":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_003));
                break;
            case "DY":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_004));
                break;
            case "TP":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_005));
                break;
            case "CP":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_006));
                break;
            case "CJ":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_007));
                break;
            case "GG":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_008));
                break;
            case "LINK":
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_009));
                break;
            default:
                holder.titleView.setText(context.getString(R.string.course_activity_adapter_010));
                break;
        }
        // A non-zero attend time gives the plain head and 999999 text colour, and zero gives the
        // active head and 666666. Both branches set both properties, so a recycled row never keeps
        // the other style.
        if (item.getAttendTime() != 0) {
            holder.titleView.setBackgroundResource(R.drawable.v4_course_activitys_item_head);
            holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
        } else {
            holder.titleView.setBackgroundResource(R.drawable.v4_course_activitys_item_head_active);
            holder.contentView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_666666));
        }
        holder.contentView.setText(item.getActivityName());
        // A fresh listener on each bind ties the row to the item now at that position.
        holder.containerView.setOnClickListener(new ActivityClickListener(this, item));
    }

    public static Context getContext(ObjectActivityAdapter adapter) {
        return adapter.context;
    }

    public static ObjectRelateActivityVo getRelateActivity(ObjectActivityAdapter adapter) {
        return adapter.relateActivity;
    }

    /** A missing answer shows no rows. */
    public void setData(ObjectRelateActivityVo relateActivity) {
        this.relateActivity = relateActivity != null ? relateActivity : new ObjectRelateActivityVo();
    }
}
