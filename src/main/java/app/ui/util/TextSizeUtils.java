/*
 * Holds one shared pixel delta and adds it to the current text size of any text view passed in;
 * other views are ignored.
 */
package app.ui.util;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 设置字体大小的辅助类
 */
public class TextSizeUtils {

    // 字体大小变化,+(变大)、0(正常)、-(变小)
    public static int textSizeDelta;

    /**
     * @param  delta +(变大)、0(正常)、-(变小)
     */
    public static void setTextSizeDelta(int delta) {
        TextSizeUtils.textSizeDelta = delta;
    }

    /**
     * 应用主题字体文字修改
     *
     * @param target 目标
     */
    public static void applyTextSizeDelta(View target) {
        if (target instanceof TextView) {
            TextView textView = (TextView) target;
            float size = textView.getTextSize();
            // Adds to the current size, so a second call on the same view compounds: 30px with
            // delta 2 becomes 32px, then 34px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + textSizeDelta);
        }
    }
}
