/*
 * Opens CircleQuestionInfoActivity for one question's subject id, using the pager adapter's
 * context. bindItems creates one instance for each question row it shows, capturing that question.
 */
package app.circle.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussQuestionMinVo;

/**
 * 跳转到提问页面
 */
public class QuestionClickListener implements View.OnClickListener {

    private final CircleFragment.EncyclopediaPagerAdapter adapter;
    private final DiscussQuestionMinVo question;

    public QuestionClickListener(CircleFragment.EncyclopediaPagerAdapter adapter,
                                 DiscussQuestionMinVo question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View view) {
        CircleQuestionInfoActivity.launch(adapter.context, question.getSubjectId());
    }
}
