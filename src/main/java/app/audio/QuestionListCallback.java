/*
 * The single ItemListener shared by all items of a QuestionListView. When an item is bound, audio
 * stops on every other item. Answer and expand changes are forwarded to the list's listeners when
 * they are set.
 */
package app.audio;

public class QuestionListCallback implements ExamPageItemHelper.ItemListener {

    public final QuestionListView list;

    public QuestionListCallback(QuestionListView list) {
        this.list = list;
    }

    @Override
    public void onItemBound(ExamPageItemHelper item) {
        for (ExamPageItemHelper i : list.questionItems) {
            // Compared by identity, so the item that triggered the call keeps playing.
            if (i != item) {
                i.stopAudio();
            }
        }
    }

    @Override
    public void onAnswerChanged(boolean isEmpty) {
        if (list.answerListener != null) {
            list.answerListener.onAnswerChanged(isEmpty);
        }
    }

    @Override
    public void onExpandChanged(boolean isEmpty) {
        if (list.progressListener != null) {
            list.progressListener.onProgressChanged(isEmpty);
        }
    }
}
