/*
 * Turns a tap on any option view into an OptionSelectListener call. The view's position in
 * helper.optionViews gives the index, and the option at that index supplies the id.
 */
package app.audio;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;

public class OptionClickListener implements View.OnClickListener {

    public final ExamOptionHelper helper;

    public OptionClickListener(ExamOptionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        int index = helper.optionViews.indexOf(v);
        // -1 means the view is not in the list, for example after a render that shrank the
        // options.
        if (index == -1) {
            return;
        }
        if (helper.optionSelectListener != null) {
            ExamQuestionOptionVo questionOptionVo = helper.options.get(index);
            helper.optionSelectListener.onOptionSelected(index, questionOptionVo.getId());
        }
    }
}
