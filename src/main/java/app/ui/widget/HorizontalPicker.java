/*
 * Abstract base for horizontally scrolling pickers that reads item spacing, text size and the
 * unselected and selected text colours from the V4_HorizontalPickerView styleable at construction.
 * It holds the item container, the checked index and the selection listener as public fields for
 * other code to read and update. The container is never assigned here, so it stays null until
 * something else sets it.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;

/**
 * 选择器
 */
public abstract class HorizontalPicker extends HorizontalScrollView {

    /**
     * Receives the index of the newly selected item.
     */
    public interface OnItemClickListener {
        void onItemSelected(int index);
    }

    /**
     * Passing no AttributeSet makes every value fall back to its default in readAttributes.
     */
    public HorizontalPicker(final Context context) {
        super(context);
        readAttributes(null);
    }

    public HorizontalPicker(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HorizontalPicker(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.LOLLIPOP)
    public HorizontalPicker(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        readAttributes(attrs);
    }

    /**
     * Rounds dp to the nearest pixel: at density 3.0, 12dp gives 12 * 3 + 0.5 = 36.5, which the
     * cast truncates to 36.
     */
    public int dpToPx(final float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * -1 means no item is selected.
     */
    public int checkedIndex = -1;

    public int getCurrentCheckIndex() {
        return checkedIndex;
    }

    public int itemPadding;
    public int textSize;
    public int normalColor;
    public int selectedColor;

    public LinearLayout container;

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    public void readAttributes(AttributeSet attrs) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, com.sylefen.saas_reconfiguration.R.styleable.V4_HorizontalPickerView);
        // The text spacing is the item padding; defaults are 12dp and 14dp.
        itemPadding = a.getDimensionPixelOffset(com.sylefen.saas_reconfiguration.R.styleable.V4_HorizontalPickerView_hpvTextSpacing, dpToPx(12f));
        textSize = a.getDimensionPixelOffset(com.sylefen.saas_reconfiguration.R.styleable.V4_HorizontalPickerView_hpvTextSize, dpToPx(14f));
        // When a colour attribute is absent, the colours come from the app's own colour resources.
        normalColor = a.getColor(com.sylefen.saas_reconfiguration.R.styleable.V4_HorizontalPickerView_hpvColorUnselected, ContextCompat.getColor(getContext(), R.color.v4_text_999999));
        selectedColor = a.getColor(com.sylefen.saas_reconfiguration.R.styleable.V4_HorizontalPickerView_hpvColorSelected, ContextCompat.getColor(getContext(), R.color.v4_sup_373d49));

        // Returns the TypedArray to the framework; it must not be read after this line.
        a.recycle();
    }

    /**
     * Does nothing while container is null, and checkedIndex is not reset here.
     */
    public void clearItems() {
        if (null != container) {
            container.removeAllViews();
        }
    }

}
