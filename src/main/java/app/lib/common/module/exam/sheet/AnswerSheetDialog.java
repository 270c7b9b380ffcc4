/*
 * Shows a grid dialog in which each entry of contents becomes a cell labeled with its one-based
 * number. Each cell is colored by whether it is the current question, answered according to
 * progresses, or neither. Tapping a cell dismisses the dialog and passes the zero-based position
 * to the listener set through setListener.
 */
package app.lib.common.module.exam.sheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import app.audio.option.OptionSelector;

/**
 * 答题卡: one numbered cell per question; the current one is marked, and with progress given the
 * answered ones too (1 answered, 0 not). Picking a cell closes the sheet and reports the position.
 */
public class AnswerSheetDialog extends Dialog implements OptionSelector, AdapterView.OnItemClickListener {

    public final int currentIndex;
    public final List<String> contents;
    public final List<Integer> progresses;
    /**
     * The listener is optional; while it stays null, a tap only closes the dialog.
     */
    public OptionListener listener;

    public AnswerSheetDialog(Context context, int currentIndex, List<String> contents, List<Integer> progresses) {
        super(context);
        this.currentIndex = currentIndex;
        this.contents = contents;
        this.progresses = progresses;
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        // Converts 12 density-independent pixels to pixels, so the padding is 24 at a density of
        // 2.
        int pad = (int) (context.getResources().getDisplayMetrics().density * 12);
        grid.setPadding(pad, pad, pad, pad);
        grid.setAdapter(new SheetAdapter());
        grid.setOnItemClickListener(this);
        setContentView(grid);
    }

    @Override
    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first means the listener runs after the sheet has closed; the position it
        // gets is zero-based, although the cell shows position + 1.
        dismiss();
        if (listener != null) {
            listener.onOptionSelected(position);
        }
    }

    public final boolean isAnswered(int position) {
        // Positions beyond the end of progresses, null entries and a null list all count as not
        // answered, so progresses may be shorter than contents.
        return progresses != null && position < progresses.size() && progresses.get(position) != null
                && progresses.get(position) == 1;
    }

    class SheetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The cell count follows contents alone, and a null list shows an empty grid.
            return contents == null ? 0 : contents.size();
        }

        @Override
        public String getItem(int position) {
            return contents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused only when it is a TextView, and every property is set
            // again below because it may still carry the colors of another position.
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int size = (int) (getContext().getResources().getDisplayMetrics().density * 44);
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(position + 1));
            // The current question is checked first, so it keeps the current color even when it
            // has been answered.
            if (position == currentIndex) {
                cell.setBackgroundColor(Color.parseColor("#2F80ED"));
                cell.setTextColor(Color.WHITE);
            } else if (isAnswered(position)) {
                cell.setBackgroundColor(Color.parseColor("#25C97C"));
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(Color.parseColor("#F2F4F7"));
                cell.setTextColor(Color.parseColor("#111111"));
            }
            return cell;
        }
    }
}
