/*
 * List adapter for a task's detail items that inflates listview_taskdetail_item and fills a tag, a
 * title and a type label in each row. getView reuses the recycled row, resets the type label to
 * visible and lets bindTypeText choose its text from the item's objType, hiding it for unmapped
 * types. The tag shows only for items whose require level is 1.
 */
package app.task.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;

import java.util.List;

public class TaskDetailItemAdapter extends BaseListAdapter<TaskDetailItemVo> {

    public TaskDetailItemAdapter(final Context context, final List<TaskDetailItemVo> list) {
        super(context, list);
    }

    /**
     * Maps objType to a string resource. Types 1 to 13 and 22 each have their own text, and any
     * other value, such as 14 or 0, hides the label instead of leaving old text showing. Only type
     * 1 adds data, by appending the column name.
     */
    public void bindTypeText(final TextView tvType, final TaskDetailItemVo item) {
        switch (item.getObjType()) {
            case 1:
                String columnName = item.getColumnName();
                // TextUtils.isEmpty covers both null and "", so a type 1 item without a column
                // name gets a separate fixed text rather than the prefix followed by nothing or
                // "null".
                if (TextUtils.isEmpty(columnName)) {
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_001));
                } else {
                    tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_002) + columnName);
                }
                break;
            case 2:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_003));
                break;
            case 3:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_004));
                break;
            case 4:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_005));
                break;
            case 5:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_006));
                break;
            case 6:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_007));
                break;
            case 7:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_008));
                break;
            case 8:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_009));
                break;
            case 9:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_010));
                break;
            case 10:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_011));
                break;
            case 11:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_012));
                break;
            case 12:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_013));
                break;
            case 13:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_014));
                break;
            case 22:
                tvType.setText(tvType.getContext().getString(R.string.todo_task_detail_adapter_015));
                break;
            default:
                tvType.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        // A recycled row is reused as is; only a null convertView is inflated, with attachToRoot
        // false because the ListView adds the row itself.
        if (view == null) {
            view = inflater.inflate(R.layout.listview_taskdetail_item, parent, false);
        }

        TextView tvTag = ViewHolderUtil.findViewCached(view, R.id.tv_tag);
        TextView tvTitle = ViewHolderUtil.findViewCached(view, R.id.tv_title);
        TextView tvType = ViewHolderUtil.findViewCached(view, R.id.tv_type);

        TaskDetailItemVo item = getItem(position);

        if (item != null) {
            tvTag.setVisibility(item.getRequireLevel() == 1 ? View.VISIBLE : View.GONE);

            tvTitle.setText(item.getObjName());

            // Reset to visible on every bind because the default branch of bindTypeText may have
            // hidden this recycled view for an earlier item.
            tvType.setVisibility(View.VISIBLE);
            bindTypeText(tvType, item);
        }

        return view;
    }
}
