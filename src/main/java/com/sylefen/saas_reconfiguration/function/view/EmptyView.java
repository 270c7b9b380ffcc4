/*
 * Shows one centred grey text inside a vertical, centred layout padded on every side. Each setter
 * stores its value and then calls update, which picks the text: desc when it has at least one
 * character, otherwise the shared default.
 */
package com.sylefen.saas_reconfiguration.function.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的视图：按内容类型显示默认提示，可另设描述
 */
public class EmptyView extends LinearLayout {

    // 无数据的内容类型（列表按页面设定，1..7）
    public int contentType;

    // 另设的描述，为空时用内容类型的默认提示
    public String desc;

    public final TextView descText;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 40 dp converted to pixels and truncated: density 1.5 gives 60, density 3 gives 120.
        int padding = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        descText = new TextView(context);
        descText.setGravity(Gravity.CENTER);
        descText.setTextColor(Color.parseColor("#999999"));
        addView(descText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Runs only after descText is assigned, because update writes to it; with desc still null
        // the view starts on the default text.
        update();
    }

    public void setContentType(int type) {
        contentType = type;
        update();
    }

    public int getContentType() {
        return contentType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
        update();
    }

    public void update() {
        if (desc != null && desc.length() > 0) {
            descText.setText(desc);
            return;
        }
        // 各内容类型共用同一默认提示；页面要具体提示时用 setDesc
        descText.setText("No data");
    }
}
