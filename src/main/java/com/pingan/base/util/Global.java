/*
 * Holds screen sizes in static fields that default to 0, one shared Global instance carrying a
 * detail fragment reference, and a helper that removes a button's bitmap background.
 */
package com.pingan.base.util;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import com.pingan.base.activity.PublicBaseFragment;

public class Global {
    public static int mWidth = 0;
    public static int mHeight = 0;

    /***********************************fragment声明BEGIN*************************************************************/
    public PublicBaseFragment mDetailFragment = null; //左侧listview的右侧fragment
    /***********************************fragment声明END*************************************************************/

    public static final Global instance = new Global();

    // 单例模式中获取唯一的Global实例
    public static synchronized Global getInstance() {
        return instance;
    }

    /**
     * 释放当前按钮的背景. 注意：这个方法最好在完成view的显示后使用
     *
     * @param thisView
     */
    public static void RecycleBmp(Button thisView) {
        if (null == thisView) {
            return;
        }

        // Only a BitmapDrawable background is cleared; color, shape or other drawables are left on
        // the button.
        if (thisView.getBackground() instanceof BitmapDrawable) {
            thisView.setBackgroundDrawable(null);
        }
    }
}
