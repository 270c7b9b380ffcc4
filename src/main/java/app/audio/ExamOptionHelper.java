/*
 * Renders a question's answer options into a container and keeps one reusable view per option.
 * Callers set the options, selected ids and display flags through the setters, then call render.
 * Render reuses, adds or removes views so that optionViews lines up index for index with options.
 * One OptionClickListener, shared by every option view, maps a tap back to its index through
 * optionViews and reports it to the OptionSelectListener. The helper never changes selectedIds
 * itself, so a new selection only appears after the next render.
 */
package app.audio;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import app.ui.color.ColorApplier;
import app.ui.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExamOptionHelper {

    public Context context;
    public ViewGroup container;
    /**
     * After each render this is parallel to options. OptionClickListener relies on that to turn a
     * tapped view into an option index.
     */
    public List<View> optionViews;
    public LayoutInflater inflater;

    public List<ExamQuestionOptionVo> options;
    /**
     * Null counts as nothing selected.
     */
    public Set<Long> selectedIds;
    public boolean showCorrect;
    public boolean showVoteResult;

    public View.OnClickListener clickListener;
    public OptionSelectListener optionSelectListener;

    public ExamOptionHelper(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        optionViews = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        clickListener = new OptionClickListener(this);
    }

    public void setOptions(List<ExamQuestionOptionVo> options) {
        this.options = options;
    }

    /**
     * Takes the options to show and returns the list their views go into (filled by render).
     */
    public List<View> getOptionViews(List<ExamQuestionOptionVo> options) {
        setOptions(options);
        return optionViews;
    }

    public void setShowVoteResult(boolean showVoteResult) {
        this.showVoteResult = showVoteResult;
    }

    public void setSelectedIds(Set<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setOptionSelectListener(OptionSelectListener optionSelectListener) {
        this.optionSelectListener = optionSelectListener;
    }

    public void setShowCorrect(boolean showCorrect) {
        this.showCorrect = showCorrect;
    }

    public void render() {
        // Without options nothing changes, including views left from an earlier render.
        if (options == null) {
            return;
        }

        final int newCount = options.size();
        final int oldCount = optionViews.size();
        final int maxCount = Math.max(newCount, oldCount);
        // Example: 5 old views and 3 new options reuse views 0 to 2, then the passes for i=3 and
        // i=4 both drop the view at index 3.
        for (int i = 0; i < maxCount; i++) {
            if (i >= newCount) {
                // 多余的选项视图依次从 newCount 位置移除
                container.removeView(optionViews.remove(newCount));
            } else {
                if (i >= oldCount) {
                    // Inflated with a null parent, so the layout root's XML layout attributes are
                    // not applied and the container gives it default params when it is added.
                    View optionView = inflater.inflate(R.layout.exam_option_helper_item, null);
                    optionViews.add(optionView);
                    container.addView(optionView);
                }

                View optionView = optionViews.get(i);
                ExamQuestionOptionVo question = options.get(i);

                // Set on every pass, so reused and new views alike respond to taps.
                optionView.setOnClickListener(clickListener);

                ColorTextView tvIndex = (ColorTextView) optionView.findViewById(R.id.mTvIndex);
                TextView tvItem = (TextView) optionView.findViewById(R.id.mTvItem);
                ImageView ivIcon = (ImageView) optionView.findViewById(R.id.mIvIcon);
                ImageView ivState = (ImageView) optionView.findViewById(R.id.mIvState);
                LinearLayout layoutVoteResult = (LinearLayout) optionView.findViewById(R.id.mLayoutVoteResult);
                V4_LineProgressView pbVote = (V4_LineProgressView) optionView.findViewById(R.id.mProgressVote);
                TextView tvVoteNumber = (TextView) optionView.findViewById(R.id.mTvVoteNumber);
                TextView tvVotePercent = (TextView) optionView.findViewById(R.id.mTvVotePercent);

                tvIndex.setText(indexToLetter(i));
                tvItem.setText(question.getContent());

                // The option's remark is used as an image URL. An empty one hides the icon, so a
                // reused view does not keep showing a previous option's image.
                String imgUrl = question.getRemark();
                if (TextUtils.isEmpty(imgUrl)) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadPlaceholderImage(ivIcon, imgUrl);
                    // A new listener is made on each render so it carries this option's URL.
                    ivIcon.setOnClickListener(new ImageClickListener(this, imgUrl));
                }

                boolean isSelected = selectedIds != null && selectedIds.contains(question.getId());
                if (isSelected) {
                    ColorApplier.applyTextHelperColor(tvIndex, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
                    ColorApplier.applyTextViewColor(tvIndex, ContextCompat.getColor(context, R.color.v4_sup_25c97c), true);
                    ColorApplier.applyTextColor(tvIndex, ContextCompat.getColor(context, R.color.v4_sup_25c97c), true);
                } else {
                    ColorApplier.applyTextHelperColor(tvIndex, ContextCompat.getColor(context, R.color.v4_text_444444), true);
                    ColorApplier.applyTextViewColor(tvIndex, ContextCompat.getColor(context, R.color.v4_sup_ffffff), true);
                    ColorApplier.applyTextColor(tvIndex, ContextCompat.getColor(context, R.color.v4_divider_ebebeb), true);
                }

                // With correct answers shown, a correct option gets the right mark whether or not
                // it was chosen, and a chosen wrong option gets the error mark. Every other option
                // hides the state icon.
                if (showCorrect) {
                    if (question.isCorrectAnswer()) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.drawable.v4_pic_mission_icon_right);
                    } else if (isSelected) {
                        ivState.setVisibility(View.VISIBLE);
                        ivState.setImageResource(R.drawable.v4_pic_mission_icon_error);
                    } else {
                        ivState.setVisibility(View.GONE);
                    }
                } else {
                    ivState.setVisibility(View.GONE);
                }

                if (showVoteResult) {
                    layoutVoteResult.setVisibility(View.VISIBLE);
                    // The 0 to 10000 scale lets fractions move the bar finely. A value of 0.1234
                    // gives progress 1234 and the text "12%", because the cast truncates.
                    pbVote.setLineMaxProgress(10000);
                    pbVote.setLineProgress((int) (question.getAbsPercent() * 10000));
                    tvVotePercent.setText((int) (question.getAbsPercent() * 100) + "%");
                    tvVoteNumber.setText(question.getAnswerCount() + context.getString(R.string.exam_option_helper_001));
                } else {
                    layoutVoteResult.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds option labels: 0 gives "A", 25 "Z", 26 "AA" (hi 1, lo 0), 27 "AB" and 52 "BA".
     * Indexes 0 to 701 map to A through ZZ.
     */
    public final String indexToLetter(int index) {
        final int hi = index / 26;
        final int lo = index % 26;
        final String hiLetter = hi > 0 ? String.valueOf((char) (hi - 1 + 'A')) : "";
        return hiLetter + (char) (lo + 'A');
    }

    /**
     * Receives the tapped option's position in options together with its id.
     */
    public interface OptionSelectListener {

        void onOptionSelected(int index, long optionId);
    }
}
