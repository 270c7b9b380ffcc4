/*
 * Builds popup windows and places them against an anchor view. createPopupWindow makes a focusable
 * popup that closes on an outside touch or a click on its content. The show methods then set its
 * height and show it either from the anchor's bottom down to the screen bottom, or above the
 * anchor and centred on it.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sylefen.manager_dhcx.R;

/**
 * 对PopupWindow逻辑进行包装
 */
public class PopupHelper {
    /**
     * 创建Popup窗口
     *
     * @param context  上下文
     * @param content  窗口内容
     * @param width    宽度
     * @param height   高度
     * @return 新Popup窗
     */
    @SuppressWarnings("deprecation")
    public static PopupWindow createPopupWindow(Context context, View content, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(content);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup on older platform versions;
        // it is transparent so only the content shows.
        popupWindow.setBackgroundDrawable(
                new ColorDrawable(context.getResources().getColor(R.color.v4_transparent)));
        // Clicking the content root closes the popup.
        content.setOnClickListener(new DismissClickListener(popupWindow));
        return popupWindow;
    }

    /**
     * 向下弹出框上边与anchor下边对齐，高度是挡住底部导航条后的高度，向左或右对齐
     */
    public static void showDropDownToBottom(Context context, PopupWindow popupWindow, View anchor) {
        int bottomY = 0;
        //获取手机屏幕高度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            bottomY = (point.y) - CommonUtils.getNavigationBarHeight(context);
        }

        Rect actionBarRect = new Rect();
        anchor.getGlobalVisibleRect(actionBarRect);
        int top = actionBarRect.bottom;//anchor下边的位置

        //获取屏幕高度
        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();//获取屏幕宽高
        int screenHeight = dm2.heightPixels;
        //取两者中较大的高度
        if (bottomY <= screenHeight) {
            bottomY = screenHeight;
        }

        //popup显示之前设置高度
        popupWindow.setHeight(bottomY - top);
        //showAsDropDown, xoff, yoff, gravity
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0 ,0, GravityCompat.START);
    }

    /**
     * 在anchor上方弹出，水平居中对齐anchor
     */
    public static void showDropDownAligned(Context context, PopupWindow popupWindow, View anchor) {
        int yOff;//相对于anchor作为坐标原点

        //显示全屏时，anchor作为原点实际计算设置为靠顶端
        if (popupWindow.getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {//向上弹出anchor
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);//获取anchor的坐标、大小
            //anchor作为设置原点，设置显示挡住anchor的距离
            popupWindow.setHeight(rect.top);
            yOff = -(rect.top + anchor.getHeight());
        } else {//显示指定高度
            View contentView = popupWindow.getContentView();
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            // Measured with unspecified specs to get the natural height; lifting by that plus the
            // anchor height puts the popup's bottom on the anchor's top, e.g. 200 + 48 gives -248.
            contentView.measure(widthSpec, height);
            int popheight = contentView.getMeasuredHeight();
            int width = contentView.getMeasuredWidth();

            yOff = -(popheight + anchor.getHeight());
        }

        //显示指定宽度时，计算居中（anchor为原点）显示坐标x
        int xOff;
        if (popupWindow.getWidth() == ViewGroup.LayoutParams.MATCH_PARENT) {
            xOff = 0;
        } else {
            View contentView = popupWindow.getContentView();
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            contentView.measure(width, height);
            int measuredHeight = contentView.getMeasuredHeight();
            int measuredWidth = contentView.getMeasuredWidth();
            // Centres on the anchor by measured content width: 300px content over a 100px anchor
            // gives -100.
            xOff = -(measuredWidth - anchor.getWidth()) / 2 ;
        }
        // With no gravity, offsets count from the anchor's bottom-left corner.
        PopupWindowCompat.showAsDropDown(popupWindow, anchor, xOff, yOff, Gravity.NO_GRAVITY);
    }
}
