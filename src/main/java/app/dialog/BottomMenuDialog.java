/*
 * Shows a full-width menu pinned to the bottom of the screen, with a list of text items, an
 * optional title and a cancel view. A row tap goes through BottomMenuItemListener, which reports
 * the row position to ItemClickCallback and then cancels; the cancel view only cancels. onCreate
 * reads the items, the optional colors and the title once, so they must be set before the first
 * show. The static getters let the separate listener classes and the inner adapter read the
 * dialog's fields.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;

import app.base.SimpleListAdapter;
import app.ui.color.ColorApplier;
import app.widget.refresh.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * 底部菜单弹窗
 */

public class BottomMenuDialog extends BaseDialog<BottomMenuDialog> {
    public List<String> items;
    /**
     * Color resource ids, matched to items by position. The field is null in the three-argument
     * constructors, and rows past the end of a shorter list keep the layout's color. Example: 3
     * items with 1 color recolor only row 0.
     */
    public List<Integer> selectedColors;
    public ItemClickCallback listener;
    public String title;

    public BottomMenuDialog(Context context,
                            String[] items,
                            ItemClickCallback listener) {
        this(context, Arrays.asList(items), listener);
    }

    public BottomMenuDialog(Context context,
                            String[] items,
                            Integer[] selectedColors,
                            ItemClickCallback listener) {
        this(context, Arrays.asList(items), Arrays.asList(selectedColors), listener);
    }

    public BottomMenuDialog(Context context,
                            List<String> items,
                            ItemClickCallback listener) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.items = items;
        this.listener = listener;
    }

    public BottomMenuDialog(Context context,
                            List<String> items,
                            List<Integer> selectedColors,
                            ItemClickCallback listener) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.items = items;
        this.selectedColors = selectedColors;
        this.listener = listener;
    }

    // 设置菜单标题
    public BottomMenuDialog setMenuTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            // Zero decor padding plus MATCH_PARENT width lets the sheet reach both screen edges,
            // and the gravity anchors it to the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
        }

        setContentView(R.layout.bottom_menu_dialog);

        // With an empty or null title, the title area keeps whatever visibility the layout gives
        // it.
        if (!TextUtils.isEmpty(title)) {
            findViewById(R.id.mLayoutTitle).setVisibility(View.VISIBLE);
            TextView tvTitle = (TextView) findViewById(R.id.mTvTitle);
            tvTitle.setText(title);
        }

        ListView mLvItem = (ListView) findViewById(R.id.mLvItem);
        mLvItem.setAdapter(new BottomMenuAdapter(getContext()));
        mLvItem.setOnItemClickListener(new BottomMenuItemListener(this));

        findViewById(R.id.mTvCancel).setOnClickListener(new BottomMenuCancelListener(this));
    }

    private class BottomMenuAdapter extends SimpleListAdapter<String> {

        public BottomMenuAdapter(Context context) {
            super(context, BottomMenuDialog.getItems(BottomMenuDialog.this), R.layout.bottom_menu_dialog_item);
        }

        @Override
        public void convert(ViewHolder holder, String item, int position) {
            ColorTextView mTvItem = (ColorTextView) holder.findView(R.id.mTvItem);
            mTvItem.setText(item);

            // 选项颜色
            if (getSelectedColors(BottomMenuDialog.this) != null && getSelectedColors(BottomMenuDialog.this).size() > position)
                ColorApplier.applyTextHelperColor(mTvItem, ContextCompat.getColor(context, getSelectedColors(BottomMenuDialog.this).get(position)), true);
        }
    }

    /**
     * Callback for item click
     */
    public interface ItemClickCallback {
        /**
         * Receives the zero-based row position, which is also the index into items.
         */
        void onItemSelected(int position);
    }

    /**
     * 获取选项集合
     *
     * @param dialog Bottom menu
     * @return List< String>
     */
    public static List<String> getItems(BottomMenuDialog dialog) {
        return dialog.items;
    }

    public static List<Integer> getSelectedColors(BottomMenuDialog dialog){
        return dialog.selectedColors;
    }

    /**
     * 获取 listener
     *
     * @param dialog Bottom menu
     * @return listener
     */
    public static ItemClickCallback getListener(BottomMenuDialog dialog) {
        return dialog.listener;
    }
}
