/*
 * A Runnable that shows the current question. Its content goes into the title, its options replace
 * the contents of the activity's options list, and the option adapter is told to redraw. The title
 * then becomes visible and fades in over 300 ms. Nothing happens once the activity has finished.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkQuestionVo;

public class ShowQuestionTask implements Runnable {

    public final PKHomeActivity activity;

    public ShowQuestionTask(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        // The current index must be inside the questions list, otherwise get throws
        // IndexOutOfBoundsException.
        PkQuestionVo question = PKHomeActivity.getQuestions(this.activity).get(PKHomeActivity.getCurrentQuestion(this.activity));
        PKHomeActivity.getPkQuestionTitle(this.activity).setText(question.getContent());
        // The list is refilled in place instead of being replaced. Option positions then match the
        // new question's order for later taps.
        PKHomeActivity.getOptions(this.activity).clear();
        PKHomeActivity.getOptions(this.activity).addAll(question.getOptions());
        // The adapter is notified only after the refill, so it never draws a mix of old and new
        // options.
        PKHomeActivity.getOptionAdapter(this.activity).notifyDataSetChanged();
        AlphaAnimation alphaAnimation;
        (alphaAnimation = new AlphaAnimation(0.0F, 1.0F)).setDuration(300L);
        PKHomeActivity.getPkQuestionTitle(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getPkQuestionTitle(this.activity).clearAnimation();
        PKHomeActivity.getPkQuestionTitle(this.activity).startAnimation(alphaAnimation);
    }
}
