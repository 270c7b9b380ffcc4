package app.enterprise.todo;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

public class ClassifyClickListener implements View.OnClickListener {
    public final TodoTaskFragment2 fragment;

    public ClassifyClickListener(TodoTaskFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag is the classify type Integer set in buildClassifyTabs.
        int taskType = (Integer) v.getTag();
        if (TodoTaskFragment2.getTaskType(fragment) == taskType) return;
        for (TextView view : TodoTaskFragment2.getClassifyViews(fragment)) {
            view.setTextColor(ContextCompat.getColor(TodoTaskFragment2.getContext4(fragment),
                    view == v ? R.color.v4_sup_373d49 : R.color.v4_text_999999));
        }
        TodoTaskFragment2.setTaskType(fragment, taskType);
        TodoTaskFragment2.refreshContent(fragment);
        TodoTaskFragment2.triggerFetchTasks(fragment);
    }
}
