/*
 * Base for circle list tabs that must handle being shown and being hidden.
 */
package app.circle.fragment;

import app.base.BaseFragment3;

/**
 * 
 * 描述：圈子列表父类
 */
public abstract class BaseCircleListFragment extends BaseFragment3 {

    public abstract void onPageShown();

    public abstract void onPageHidden();
}
