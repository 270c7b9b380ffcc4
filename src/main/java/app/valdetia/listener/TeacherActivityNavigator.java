/*
 * Maps header bar clicks on TeacherActivity to navigation. The left button finishes the activity,
 * the right button starts SearchTeacherActivity with an explicit Intent, and a title click scrolls
 * the teacher list through CommonUtils.scrollListToBottom.
 */
package app.valdetia.listener;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.SearchTeacherActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

/**
 * 老师页面标题栏点击监听
 */
public class TeacherActivityNavigator extends HeaderBar.HeaderClickListener {

    public final TeacherActivity activity;

    public TeacherActivityNavigator(TeacherActivity activity) {
        this.activity = activity;
    }

    /**
     * 左侧按钮点击事件，点击结束当前页面。
     */
    @Override
    public void onLeftClick() {
        activity.finish();
    }

    /**
     * 右侧按钮点击事件，点击打开搜索老师页面。
     */
    @Override
    public void onRightClick() {
        // The base HeaderClickListener handler runs before the search screen opens, so any
        // behaviour it defines is kept.
        super.onRightClick();
        activity.startActivity(new Intent(activity, SearchTeacherActivity.class));
    }

    /**
     * 中间标题栏的点击事件，滚动老师列表。
     */
    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // This uses the same list view whose load-more flag the data callback sets.
        CommonUtils.scrollListToBottom(TeacherActivity.getListView(activity));
    }
}
