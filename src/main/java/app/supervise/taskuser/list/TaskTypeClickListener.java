/*
 * Switches the state tab in SuperviseStudyTaskFragment. It highlights the clicked tab, greys out
 * the rest, stores the new state and reloads the list from page 1.
 */
package app.supervise.taskuser.list;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

/**
 * 任务类型列表点击监听
 */
public class TaskTypeClickListener implements View.OnClickListener {

    private final SuperviseStudyTaskFragment fragment;

    public TaskTypeClickListener(SuperviseStudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tag is the Integer state value set in renderTabs.
        int value = (int) view.getTag();
        // Clicking the tab that is already selected does nothing, which avoids a duplicate reload.
        if (fragment.taskState == value) {
            return;
        }

        for (TextView textView : fragment.typeViews) {
            if (textView == view) {
                textView.setTextColor(ContextCompat.getColor(fragment.context, R.color.v4_sup_373d49));
            } else {
                textView.setTextColor(ContextCompat.getColor(fragment.context, R.color.v4_text_999999));
            }
        }

        fragment.taskState = value;

        fragment.showProgressDialog();
        // Resetting to page 1 makes the callback replace the rows of the previous state instead of
        // appending to them.
        fragment.pageIndex = 1;
        fragment.loadUserTasks();
    }

}
