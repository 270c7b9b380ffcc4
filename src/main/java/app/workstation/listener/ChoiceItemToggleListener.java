/*
 * Toggles one option in the choice list by changing the FieldItemVo selection flags (1 selected, 0
 * not) held in the activity's item list. For a "CheckBox" field each option flips on its own and
 * only its icon is swapped. For any other field type the options act as a single choice: clicking
 * the chosen option clears it, and clicking another clears all before selecting it.
 */
package app.workstation.listener;

import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.ChoiceItemListActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;

public class ChoiceItemToggleListener implements View.OnClickListener {

    public final ChoiceItemListActivity.ChoiceItemAdapter adapter;
    public final int position;
    public final ImageView imageView;

    public ChoiceItemToggleListener(ChoiceItemListActivity.ChoiceItemAdapter adapter,
                                    int position, ImageView imageView) {
        this.adapter = adapter;
        this.position = position;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it must still index the same item in
        // the activity's list.
        FieldItemVo fieldItemVo = ChoiceItemListActivity.getItems(this.adapter.activity)
                                                        .get(position);
        if ("CheckBox".equals(
                ChoiceItemListActivity.getFieldInfo(this.adapter.activity).getFieldType())) {
            if (fieldItemVo.getSelected() == 1) {
                fieldItemVo.setSelected(0);
                imageView.setBackgroundResource(R.drawable.v4_pic_course_icon_unselected);
            } else {
                fieldItemVo.setSelected(1);
                imageView.setBackgroundResource(R.drawable.v4_pic_course_icon_selected);
            }
        } else if (fieldItemVo.getSelected() == 1) {
            fieldItemVo.setSelected(0);
            imageView.setBackgroundResource(R.drawable.none);
        } else {
            // Every flag is cleared first so at most one stays 1, and the full refresh redraws the
            // other rows' icons, which this listener cannot reach. Example: with A selected,
            // clicking C sets A to 0 and C to 1.
            for (FieldItemVo item : ChoiceItemListActivity.getItems(this.adapter.activity)) {
                item.setSelected(0);
            }
            fieldItemVo.setSelected(1);
            this.adapter.notifyDataSetChanged();
        }
    }
}
