/*
 * Base fragment that inflates and injects its layout once per instance and calls loadData exactly
 * once. Without a visibility hint, the load happens at onStart. Once setUserVisibleHint has been
 * called, as a pager does, it waits until the view exists and the fragment is visible.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.util.CommonUtils;

@SuppressWarnings("unchecked")
public abstract class BaseFragment2 extends Fragment {

    public View rootView;

    public Context context;
    public android.app.Activity activity;
    public boolean userVisible = false;
    public boolean loaded = false;
    public boolean visibilityHinted = false;

    /**
     * 加载数据 - 辅助方法
     */
    public final void loadDataIfReady() {
        if (loaded) {
            return;
        }
        // Example: a pager calls setUserVisibleHint(false) before the view exists, so onStart
        // skips; a later setUserVisibleHint(true) with rootView set passes and loads. loaded is
        // never reset, so reloading needs a new instance.
        if (visibilityHinted && (rootView == null || !userVisible)) {
            return;
        }

        loaded = true;
        loadData();
    }

    /**
     * 返回当前根布局中的一个View
     *
     * @param id - view的id
     */
    public <E extends View> E findView(int id) {
        // The unchecked cast fails with ClassCastException at the caller if E does not match the
        // found view.
        return ((E) rootView.findViewById(id));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so a recreated view hierarchy reuses it and initView runs
        // once; inflating without a parent drops the root's layout parameters.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            CommonUtils.injectViews(this, rootView);
            initView();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadDataIfReady();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!visibilityHinted) {
            visibilityHinted = true;
        }
        userVisible = isVisibleToUser;
        loadDataIfReady();
    }

    /**
     * 返回指定View中的一个子View
     *
     * @param id - 子view的id
     */
    public <E extends View> E findViewIn(View parent, int id) {
        return ((E) parent.findViewById(id));
    }

    /**
     * 获取要加载的主布局的id
     */
    public abstract int getLayoutId();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 布局加载完毕后要做的工作
     */
    public abstract void initView();

    /**
     * 返回指定View中的一个子View（同 findViewIn）
     */
    public <E extends View> E findView(View parent, int id) {
        return findViewIn(parent, id);
    }

}
