package app.enterprise.todo;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

public class ClassifyTabClickListener implements View.OnClickListener
{
    public final TodoTaskFragment fragment;

    public ClassifyTabClickListener(TodoTaskFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        int type = (Integer) v.getTag();

        // Tapping the type that is already selected does nothing, so no duplicate request is sent.
        if (fragment.taskType == type)
        {
            return;
        }

        for (TextView textView : fragment.tabViews)
        {
            int colorRes = textView == v ? R.color.v4_sup_373d49 : R.color.v4_text_999999;
            textView.setTextColor(ContextCompat.getColor(fragment.context, colorRes));
        }

        fragment.taskType = type;

        fragment.showProgressDialog();
        fragment.fetchTasks();
    }
}
