/*
 * Shows the courses recommended after an evaluation. onDataReady reads a serialized CpCpqResultVo
 * from the launching intent, takes the model results of its first exam relation, and lists them
 * through RecommendCourseAdapter. Item taps go to a RecommendItemClickListener built with this
 * activity. openCourseAt and launchAbilityCourse then start AbilityCourseActivity for the model at
 * the tapped position. modelList is shared by the adapter and the launch path, so a list position
 * is also an index into modelList.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqExamRelationResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqModelResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.evaluation.adapter.RecommendCourseAdapter;
import app.study.evaluation.listener.RecommendBackListener;
import app.study.evaluation.listener.RecommendItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseActivity extends BaseActivity2 {

    @BindView(id = R.id.mNormalHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mTvTips)
    public TextView tipsText;
    @BindView(id = R.id.mListView)
    public ListView listView;
    public CpCpqResultVo result;
    public List<CpCpqModelResultVo> modelList;

    /**
     * Static entry point so a listener class holding only the activity can start the course screen
     * for a list position.
     */
    public static void openCourseAt(RecommendCourseActivity host, int position) {
        host.launchAbilityCourse(position);
    }

    public final void launchAbilityCourse(int position) {
        // position must be a valid index into modelList, which is only assigned in onDataReady
        // once a result was found. The extras combine result-wide values (level, evaluation id)
        // with the chosen model's item id and result id.
        CpCpqModelResultVo modelResult = modelList.get(position);
        Intent intent = new Intent(context, AbilityCourseActivity.class);
        intent.putExtra("comLevel", result.getComLevel());
        intent.putExtra("itemId", modelResult.getCpqLevelItemId());
        intent.putExtra("resultId", modelResult.getId());
        intent.putExtra("cpId", result.getCpqId());
        startActivity(intent);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.init(getString(R.string.evaluation_recommend_course_activity_001), new RecommendBackListener(this));
        tipsText.setText(getString(R.string.evaluation_recommend_course_activity_002, UserPrefs.getNickname()));

        //显示该滴定下的对应能力的课程
        result = (CpCpqResultVo) getIntent().getSerializableExtra(EvaluationResultActivity.resultVoExtra);
        // Without a result, a message is shown and setup stops, so the list gets no adapter and
        // modelList stays null.
        if (result == null) {
            showMessage(getString(R.string.evaluation_recommend_course_activity_003));
            return;
        }
        //取第一层的能力模型结果
        List<CpCpqExamRelationResultVo> examList = result.getCpCpqExamRelationResultVos();
        // Only the first exam relation is used. A null or empty relation list falls back to an
        // empty ArrayList rather than leaving modelList unset.
        if (examList != null && !examList.isEmpty()) {
            modelList = examList.get(0).getCpCpqModelResultVos();
        } else {
            modelList = new ArrayList<>();
        }

        listView.setAdapter(new RecommendCourseAdapter(context, modelList));
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_evaluation_recommend_course);
    }
}
