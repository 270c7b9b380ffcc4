/*
 * Builds and holds one ExamPageItemHelper per question inside a container. Set the display flags
 * through the setters first; bindQuestion or bindQuestions then rebuilds the items and copies
 * those flags into each new item, so later flag changes do not reach items already bound. All
 * items share one QuestionListCallback, which routes their events to this list's progress and
 * answer listeners and stops the other items' audio when one is bound. Submit beans are paired
 * with questions by index and read back in the same order.
 */
package app.audio;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;

import app.util.MessageUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionListView {

    public ProgressListener progressListener;
    public AnswerListener answerListener;
    public Context context;
    public boolean readOnly = false;
    public boolean showAnswer = false;
    public boolean showAnalysis = false;
    public boolean showScore = false;
    public boolean showAll = true;
    public ViewGroup container;
    /**
     * Order matches the bound questions and their submit beans.
     */
    public List<ExamPageItemHelper> questionItems;

    public QuestionListView(Context context, ViewGroup container) {
        this.questionItems = new ArrayList<>();
        this.context = context;
        this.container = container;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis = showAnalysis;
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setShowScore(boolean showScore) {
        this.showScore = showScore;
    }

    /**
     * Asks for every question to be shown at once. This list always lays out all bound questions
     * together, so the flag is only recorded.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * Only stops audio. The items and their views stay in place.
     */
    public void resetItems() {
        for (ExamPageItemHelper item : this.questionItems) {
            item.stopAudio();
        }
    }

    public List<ExamPageItemHelper> getItems() {
        return questionItems;
    }

    /**
     * Returns a new list on each call, in question order.
     */
    public List<ExamSubmitBean> getSubmitBeans() {
        final List<ExamSubmitBean> subBeans = new ArrayList<>();
        for (ExamPageItemHelper item : questionItems) {
            subBeans.add(item.getSubmitBean());
        }
        return subBeans;
    }

    public void bindQuestion(ExamQuestionVo questionVo, List<ExamSubmitBean> submitBeans) {
        if (questionVo == null) {
            MessageUtils.showToast(context.getString(R.string.exam_page_helper_001));
            return;
        }
        // Type id 8 binds its child questions in its place, so submitBeans must match the child
        // count. Any other type is bound as a one-item list.
        if (questionVo.getQuestionTypeId() == 8) {
            bindQuestions(questionVo.getExamQuestionVos(), submitBeans);
        } else {
            List<ExamQuestionVo> questionVos = new ArrayList<>();
            questionVos.add(questionVo);
            bindQuestions(questionVos, submitBeans);
        }
    }

    public void bindQuestions(List<ExamQuestionVo> questionVos, List<ExamSubmitBean> submitBeans) {
        // Invalid input shows a toast and leaves the current items and views untouched. Old views
        // are dropped only after both checks pass.
        if (questionVos == null || questionVos.isEmpty() || submitBeans == null || submitBeans.isEmpty()) {
            MessageUtils.showToast(context.getString(R.string.exam_page_helper_002));
            return;
        }

        final int total = questionVos.size();
        if (total != submitBeans.size()) {
            MessageUtils.showToast(context.getString(R.string.exam_page_helper_002));
            return;
        }

        container.removeAllViews();
        questionItems.clear();

        final QuestionListCallback callback = new QuestionListCallback(this);
        long lastStemId = 0;

        for (int i = 0; i < total; i++) {
            final ExamQuestionVo question = questionVos.get(i);
            final long stemId = question.getQuestionStemId();

            ExamPageItemHelper item = new ExamPageItemHelper(context, container);
            item.setAnswerVisible(showAnalysis);
            item.setAudioEnabled(showScore);
            item.setReviewMode(showAnswer);
            item.setListener(callback);
            item.setEditable(readOnly);
            item.setAnswerShown(false);

            // Numbering such as "1. " is added only when more than one question is bound.
            if (total > 1) {
                item.setPrefix((i + 1) + ". ");
            }

            // The first item shows its stem if it has one (mode 1). A later item with a new stem
            // id shows it (mode 3), one sharing the previous stem hides it (mode 2), and one
            // without a stem hides it (mode 3). Example: stem ids 5, 5, 7, 0 give show/1, hide/2,
            // show/3, hide/3.
            if (i == 0) {
                item.setShowStem(stemId > 0);
                item.setMode(1);
            } else {
                if (stemId > 0) {
                    if (lastStemId != stemId) {
                        item.setShowStem(true);
                        item.setMode(3);
                    } else {
                        item.setShowStem(false);
                        item.setMode(2);
                    }
                } else {
                    item.setShowStem(false);
                    item.setMode(3);
                }
            }

            // Each question is paired with the submit bean at the same index.
            item.bind(question, submitBeans.get(i));
            questionItems.add(item);

            lastStemId = stemId;
        }
    }

    public void setItemsEnabled(boolean enabled) {
        for (ExamPageItemHelper item : questionItems) {
            // Passes the flag to each item's setShowAnswer.
            item.setShowAnswer(enabled);
        }
    }

    /**
     * Returns the first non-empty validateAnswer result in question order, or null when every item
     * returns null or empty.
     */
    public String getFirstNonEmptyAnswer() {
        for (ExamPageItemHelper item : questionItems) {
            String ans = item.validateAnswer();
            if (!TextUtils.isEmpty(ans)) {
                return ans;
            }
        }
        return null;
    }

    public interface ProgressListener {

        void onProgressChanged(boolean isEmpty);
    }

    public interface AnswerListener {

        void onAnswerChanged(boolean isEmpty);
    }
}
