/*
 * Shows one scroll wheel of strings with a title and confirm and cancel texts. The constructor
 * stores the list, listener and clamped start index through initialize. onCreate binds the views,
 * gives the list to the wheel and attaches SureClickListener and CancelClickListener, which reach
 * the wheel, list and listener through the static accessors.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import app.ui.util.ThemeUtils;

import com.sylefen.manager_dhcx.R;
import com.weigan.loopview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用字符串选择对话框
 */
public class StringPickerDialog extends BaseDialog<StringPickerDialog> {

    public OnStringSelectedListener listener;
    public TextView cancelText;
    public LoopView loopView;
    public List<String> items = new ArrayList<>();
    public TextView sureText;
    /**
     * Start position of the wheel, which initialize keeps within the list bounds.
     */
    public int initPosition = 0;
    public TextView titleText;

    public StringPickerDialog(Context context, OnStringSelectedListener listener, List<String> select, int initPosition) {
        super(context);
        this.initialize(context, listener, select, initPosition);
    }

    public static OnStringSelectedListener getListener(StringPickerDialog dialog) {
        return dialog.listener;
    }

    public static LoopView getLoopView(StringPickerDialog dialog) {
        return dialog.loopView;
    }

    public static List getItems(StringPickerDialog dialog) {
        return dialog.items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.string_picker_dialog);

        this.titleText = findViewById(R.id.mTvTitle);
        this.loopView = findViewById(R.id.mLoopView);
        this.sureText = findViewById(R.id.mTvSure);
        this.cancelText = findViewById(R.id.mTvCancel);
        this.loopView.setTextSize(18);
        this.loopView.setDividerColor(ThemeUtils.getAccentColor());
        this.loopView.setOuterTextColor(ContextCompat.getColor(this.context, R.color.v4_text_aaaaaa));
        this.loopView.setCenterTextColor(ContextCompat.getColor(this.context, R.color.v4_text_111111));
        this.loopView.setItems(this.items);
        this.loopView.setItemsVisibleCount(5);
        // Unlike the other settings, setNotLoop stops the wheel from wrapping from the last item
        // back to the first.
        this.loopView.setNotLoop();
        this.loopView.setInitPosition(this.initPosition);
        this.sureText.setOnClickListener(new SureClickListener(this));
        this.cancelText.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Clamps the start index to the list bounds: with three items, -2 becomes 0 and 5 becomes 2.
     * With an empty list, any non-negative index becomes -1.
     */
    public final void initialize(Context context, OnStringSelectedListener listener, List<String> select, int initPosition) {

        this.context = context;
        this.items = select;
        this.listener = listener;
        if (initPosition < 0) {
            initPosition = 0;
        } else if (initPosition > select.size() - 1) {
            initPosition = select.size() - 1;
        }
        this.initPosition = initPosition;
    }

    /**
     * titleText exists only after onCreate, so a title set before the dialog is created is
     * dropped, as is an empty title. The method returns this for chaining.
     */
    public StringPickerDialog setTitleText(String title) {
        if (!TextUtils.isEmpty(title) && this.titleText != null) {
            this.titleText.setText(title);
        }
        return this;
    }

    public interface OnStringSelectedListener {
        void onItemSelected(String selected, int pos);
    }

}
