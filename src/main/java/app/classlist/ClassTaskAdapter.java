/*
 * Binds each class task to a list row showing its name, a tag only for compulsory items and a type
 * label. It also attaches a ClassResClickListener to each row, which reads this adapter's classId
 * and canFinishItem when tapped. bindTypeText maps the same type numbers the click listener
 * switches on to string resources.
 */
package app.classlist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResVo;

import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;

import java.util.List;

/**
 * 班级任务列表适配器
 */
public class ClassTaskAdapter extends SimpleListAdapter<ClassResVo> {
    /**
     * Read by ClassResClickListener on every tap and passed to the opened screens as the classId
     * extra.
     */
    public long classId;
    /**
     * When false, the gated task types open only if their finish state is 2; otherwise the
     * listener shows a toast.
     */
    public boolean canFinishItem;

    public ClassTaskAdapter(Context context, long classId, List<ClassResVo> classRes, boolean canFinishItem) {
        super(context, classRes, R.layout.lv_class_task_item);
        this.classId = classId;
        this.canFinishItem = canFinishItem;
    }

    @Override
    public void convert(ViewHolder viewHolder, ClassResVo classRes, int position) {
        TextView mTvTitle = (TextView) viewHolder.findView(R.id.mTvTitle);
        ColorTextView mTvTag = (ColorTextView) viewHolder.findView(R.id.mTvTag);
        ColorTextView mTvType = (ColorTextView) viewHolder.findView(R.id.mTvType);

        mTvTitle.setText(classRes.getResName());
        // Set on every bind, so a reused row view always starts with this color.
        mTvTitle.setTextColor(ContextCompat.getColor(context, R.color.txt_grey_1));
        // Compulsory only when the flag is exactly 1; any other value hides the tag and frees its
        // space.
        mTvTag.setVisibility(classRes.getIsCompulsory() == 1 ? View.VISIBLE : View.GONE);
        bindTypeText(mTvType, classRes);

        viewHolder.getItemView().setOnClickListener(new ClassResClickListener(this, classRes));
    }

    /**
     * Types 1 and 3 can share one label, but type 1 puts the column name into a formatted string
     * whenever that name is neither null nor empty.
     */
    public void bindTypeText(TextView mTvType, ClassResVo classRes) {
        switch (classRes.getResType()) {
            case 1: //课程
                String columnName = classRes.getColumnName();
                if (TextUtils.isEmpty(columnName)) {
                    mTvType.setText(context.getString(R.string.class_task_list_adapter_003));
                } else {
                    mTvType.setText(context.getString(R.string.class_task_list_adapter_004, columnName));
                }
                break;
            case 2:
                mTvType.setText(context.getString(R.string.class_task_list_adapter_005));
                break;
            case 3: //课程包
                mTvType.setText(context.getString(R.string.class_task_list_adapter_003));
                break;
            case 4:
                mTvType.setText(context.getString(R.string.class_task_list_adapter_006));
                break;
            case 5:
                mTvType.setText(context.getString(R.string.class_task_list_adapter_007));
                break;
            case 6:
                mTvType.setText(context.getString(R.string.class_task_list_adapter_008));
                break;
            case 7:
                mTvType.setText(context.getString(R.string.class_task_list_adapter_009));
                break;
            case 10:
                mTvType.setText(context.getString(R.string.class_task_list_adapter_010));
                break;
            default:
                // Unknown types hide the label instead of showing empty text.
                mTvType.setVisibility(View.GONE);
                break;
        }
    }

}
