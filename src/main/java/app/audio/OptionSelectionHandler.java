/*
 * Applies option taps on one question to its submit bean. Single-select mode records the tapped id
 * as the answer, and multi-select mode adds it subject to the question's selection limit. After
 * either, the item listener is told and the option views are redrawn.
 */
package app.audio;

import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;

import app.util.MessageUtils;

public class OptionSelectionHandler implements ExamOptionHelper.OptionSelectListener {
    public final ExamPageItemHelper item;
    public final boolean singleSelect;

    public OptionSelectionHandler(ExamPageItemHelper item, boolean singleSelect) {
        this.item = item;
        this.singleSelect = singleSelect;
    }

    @Override
    public void onOptionSelected(int index, long optionId) {
        // Taps are ignored unless the item is editable and not already showing its answer. When
        // ignored, nothing is recorded or redrawn.
        if (item.isEditable() && !item.isAnswerShown()) {
            if (singleSelect) {
                item.getSubmitBean().addUserAnswer(optionId, true);

                // 选中错误选项时立即显示答案
                if (item.isAnswerVisible()) {
                    // index is looked up in the question's own option list, so that list must be
                    // in the order the option helper rendered.
                    boolean isCorrect = item.getQuestion().getExamQuestionOptionVos().get(index).isCorrectAnswer();
                    if (!isCorrect) {
                        item.setShowAnswer(true);
                    }
                }
            } else {
                // 超出可选数量限制时提示
                boolean success = item.getSubmitBean().addUserAnswer(optionId, false, item.getQuestion().getLimitSelectCount());
                // A refused multi-select returns before notifying or redrawing, so the stored
                // answer and the views stay as they were. The toast shows the limit count only
                // when getLimitSelect() is 2, otherwise 0.
                if (!success) {
                    MessageUtils.showToast(item.getContext().getString(R.string.exam_page_item_helper_009,
                            item.getQuestion().getLimitSelect() == 2 ? item.getQuestion().getLimitSelectCount() : 0));
                    return;
                }
            }
            item.getListener().onAnswerChanged(TextUtils.isEmpty(item.validateAnswer()));
            // Redraws so the selection colours follow the updated answer.
            item.getOptionsView().render();
        }
    }
}
