package app.lib.core.modules.base;

import app.base.BaseActivity2;

/**
 * 页面基类的另一名称：与 {@link BaseActivity2} 相同（布局、@BindView 绑定、点击防误触、加载框）
 */
public abstract class BaseActivity extends BaseActivity2 {
}
