package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseFragment3;

/**
 * 老师详情页 Tab 切换监听
 */
public class TeacherTabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener {

    public final TeacherDetailInfoActivity activity;

    public TeacherTabSelectListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 回调接口方法，发生 Tab 切换时被调用。
     * @param index 选中的 Tab 下标。
     */
    @Override
    public void onTabSelected(int index) {
        // 通知当前选中的 Fragment 已显示
        if (TeacherDetailInfoActivity.getFragments(activity) == null)
            return;

        // The passed index is replaced by the selector's current index, so that index is the one
        // used.
        index = TeacherDetailInfoActivity.getTabSelector(activity).getCurrentCheckIndex();
        // The bounds check keeps a tab with no fragment from throwing.
        if (index >= 0 && index < TeacherDetailInfoActivity.getFragments(activity).size()) {
            final BaseFragment3 fragment = TeacherDetailInfoActivity.getFragments(activity).get(index);
            // Called on every selection of the tab, not only the first.
            fragment.onFirstVisible();
        }
    }

    /**
     * 回调接口方法，在 Tab 重新选择时被调用。
     * @param index 选中的 Tab 下标。
     */
    @Override
    public void onTabReselected(int index) {
        // 重新选择 Tab 时什么也不做。
    }
}
