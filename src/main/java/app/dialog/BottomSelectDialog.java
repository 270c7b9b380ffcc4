/*
 * Shows a single-choice list pinned full-width to the bottom of the screen, with a title, a cancel
 * view and a marker on the selected row. onCreate builds the views once, so title, items and
 * selectedIndex must be set before the first show. A row tap goes to BottomSelectItemListener,
 * which reports the position and cancels. The adapter reads the fields through the static getters.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import java.util.List;

/**
 * 底部单选菜单
 */

public class BottomSelectDialog extends BaseDialog<BottomSelectDialog> {
    public List<String> items;
    public ItemSelectCallback listener;
    /**
     * -1 matches no row because positions start at 0, so by default no row is marked.
     */
    public int selectedIndex = -1;
    public String title;

    public BottomSelectDialog(Context context,
                              String title,
                              List<String> items,
                              ItemSelectCallback listener) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.title = title;
        this.items = items;
        this.listener = listener;
    }

    // 设置已选item
    public BottomSelectDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
        }

        setContentView(R.layout.bottom_select_dialog);

        TextView tvTitle = (TextView) findViewById(R.id.mTvTitle);
        // Set without an empty check; a null title shows as empty text.
        tvTitle.setText(title);

        ListView mLvItem = (ListView) findViewById(R.id.mListView);
        mLvItem.setAdapter(new BottomSelectAdapter(getContext()));
        mLvItem.setOnItemClickListener(new BottomSelectItemListener(this));

        findViewById(R.id.mTvCancel).setOnClickListener(new BottomSelectCancelListener(this));

        CommonUtils.setListViewHeight(mLvItem, 8);
    }

    private class BottomSelectAdapter extends SimpleListAdapter<String> {

        public BottomSelectAdapter(Context context) {
            super(context, BottomSelectDialog.getItems(BottomSelectDialog.this), R.layout.bottom_select_dialog_item);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            holder.setText(R.id.mTvItem, item);
            // Each row compares its own position with selectedIndex when it is bound, so exactly
            // one row is marked when the index lies in 0..size-1.
            holder.setSelected(R.id.mIvItem, position == getSelectedIndex(BottomSelectDialog.this));
        }
    }

    /**
     * Callback for item click
     */
    public interface ItemSelectCallback {
        /**
         * position is zero-based, like selectedIndex, so a caller can pass it back to
         * setSelectedIndex for the next dialog.
         */
        void onItemSelected(int position);
    }

    /**
     * 获取选项集合
     *
     * @param dialog Bottom menu
     * @return List< String>
     */
    public static List<String> getItems(BottomSelectDialog dialog) {
        return dialog.items;
    }

    /**
     * 获取已选中index
     *
     * @param dialog Bottom menu
     * @return selected index
     */
    public static int getSelectedIndex(BottomSelectDialog dialog) {
        return dialog.selectedIndex;
    }

    /**
     * 获取 listener
     *
     * @param dialog Bottom menu
     * @return listener
     */
    public static ItemSelectCallback getListener(BottomSelectDialog dialog) {
        return dialog.listener;
    }
}
