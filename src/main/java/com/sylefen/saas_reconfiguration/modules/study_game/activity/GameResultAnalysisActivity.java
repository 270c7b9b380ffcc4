/*
 * Shows the answer analysis for a list of questions passed at launch, scrolled to a chosen index.
 * startAnalysisActivity packs the index and the list into extras. onDataReady registers for
 * events, sets up the header, rebuilds one ExamSubmitBean per question from that question's own
 * option results, and binds both lists into a QuestionListView inside the container. onDestroy
 * resets that view's items, and onEventMainThread forwards each CodeBean value through
 * EventPoster.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewLight;

import app.ui.util.EventPoster;
import app.base.BaseActivity2;
import app.audio.QuestionListView;
import model.bean.CodeBean;
import app.game.listener.AnalysisFinishCallback;
import app.game.listener.AnalysisScrollRunnable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 闯关结果(解析)
 * 
 */
public class GameResultAnalysisActivity extends BaseActivity2 {
    @BindView(id=R.id.mHeader)
    public V4_HeaderViewLight header;
    @BindView(id=R.id.mScrollView)
    public ScrollView scrollView;
    @BindView(id=R.id.mLayoutContainer)
    public LinearLayout container;
    public QuestionListView adapter;
    
    public static void startAnalysisActivity(Context context, int index, List<ExamQuestionVo> list) {
        final Intent intent = new Intent(context, GameResultAnalysisActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        // The cast requires callers to pass a serializable list such as an ArrayList.
        bundle.putSerializable("questionsList", (Serializable) list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    
    @Override
    public void setLayout() {
        setContentView(R.layout.game_result_analysis_activity);
    }
    
    @Override
    public void onDataReady() {
        super.onDataReady();
        registerEventBus();
        header.setup(getString(R.string.game_result_analysis_activity_001), new AnalysisFinishCallback(this));
        
        // The index defaults to 0 when it is missing.
        final int index = getIntent().getExtras().getInt("index", 0);
        @SuppressWarnings("unchecked")
        final List<ExamQuestionVo> analysisList = (List<ExamQuestionVo>) getIntent().getExtras().getSerializable("questionsList");
        
        List<ExamSubmitBean> resultVoList = new ArrayList<ExamSubmitBean>();
        
        // A missing list shows a message and closes the screen before anything is bound, leaving
        // adapter null.
        if(analysisList==null){
            showMessage(getString(R.string.game_result_analysis_activity_002));
            finish();
            return;
        }
        adapter = new QuestionListView(context, container);
        for (ExamQuestionVo vo : analysisList) {
            ExamSubmitBean mSubmitBean = new ExamSubmitBean(0L);
            List<ExamQuestionOptionVo> mOptionList = vo.getExamQuestionOptionVos();
            // An option counts as answered when its result text is non-empty; its id goes into a
            // set, so equal ids collapse. A question with no options gets no user answer set here.
            if (mOptionList != null) {
                HashSet<Long> set = new HashSet<Long>();
                for (ExamQuestionOptionVo optionVo : mOptionList) {
                    if (!TextUtils.isEmpty(optionVo.getResult())) {
                        set.add(optionVo.getId());
                    }
                }
                mSubmitBean.setUserAnswer(set);
            }
            // Each bean sits at the same index as its question, which bindQuestions receives as
            // two parallel lists.
            mSubmitBean.setProbResult(vo.getResult());
            resultVoList.add(mSubmitBean);
        }
        adapter.bindQuestions(analysisList, resultVoList);
        adapter.setItemsEnabled(true);

        // The scroll to index is posted to the scroll view's queue, so it runs after this method
        // returns rather than during it.
        scrollView.post(new AnalysisScrollRunnable(this,index));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the early exit in onDataReady, where adapter is never created.
        if (adapter!=null){
            adapter.resetItems();
        }
    }

    public void onEventMainThread(CodeBean bean) {
        EventPoster.postEvent(bean.getValue());
    }

    public final QuestionListView getAnalysisAdapter() {
        return adapter;
    }
}
