/*
 * Adapter for the answer options of one exam question. bindOptions replaces both the options and
 * the chosen ids; setUserAnswer replaces only the chosen ids. Both end with notifyDataSetChanged.
 * getView letters each row by its position and marks the row selected when the option's id is in
 * chosenIds.
 */
package app.shared.core.modules.exam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The options of the question on screen, lettered A, B, C...; the options the user chose are
 * shown selected. The item id of a row is the option id, which the click handler records.
 */
public class ExamOptionAdapter extends BaseAdapter {

    /**
     * Used to inflate the row layout.
     */
    public final Context context;
    /**
     * The adapter's own list, filled with addAll, so the caller's list object isn't the one held.
     */
    public final List<ExamQuestionOptionVo> options = new ArrayList<>();
    /**
     * Ids of the options shown as chosen; a set, so a duplicate id counts once.
     */
    public final Set<Long> chosenIds = new HashSet<>();

    public ExamOptionAdapter(Context context) {
        this.context = context;
    }

    /** Shows the options of another question with the answers already given to it (may be null). */
    public void bindOptions(List<ExamQuestionOptionVo> newOptions, Set<Long> userAnswer) {
        // Clears first, so a null list leaves no rows.
        options.clear();
        if (newOptions != null) {
            options.addAll(newOptions);
        }
        setUserAnswer(userAnswer);
    }

    /**
     * Null clears every choice. The refresh at the end redraws rows whose selection changed.
     */
    public void setUserAnswer(Set<Long> userAnswer) {
        chosenIds.clear();
        if (userAnswer != null) {
            chosenIds.addAll(userAnswer);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public ExamQuestionOptionVo getItem(int position) {
        return options.get(position);
    }

    /**
     * The option id doubles as the row id.
     */
    @Override
    public long getItemId(int position) {
        return options.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the text and selection are set on every call, so a reused row
        // never keeps the previous row's state.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.exam_option_adapter_item, null);
        }
        ExamQuestionOptionVo option = getItem(position);
        TextView indexText = (TextView) convertView.findViewById(R.id.mTvIndex);
        TextView contentText = (TextView) convertView.findViewById(R.id.mTvItem);
        // The letter comes from the position, not the option: position 0 is A and position 2 is C.
        indexText.setText(String.valueOf((char) ('A' + position)));
        contentText.setText(option.getContent());
        boolean chosen = chosenIds.contains(option.getId());
        // Both the row and its letter are marked selected, so selected-state styling in the layout
        // applies to each.
        convertView.setSelected(chosen);
        indexText.setSelected(chosen);
        return convertView;
    }
}
