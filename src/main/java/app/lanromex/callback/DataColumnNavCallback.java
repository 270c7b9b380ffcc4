/*
 * Closes the column page when the header's left button is tapped; other header buttons keep the
 * handling of HeaderBar.HeaderClickListener.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;

import app.ui.widget.HeaderBar;

/**
 * === 资料栏目头部回调 ===
 * 触发原因：点击栏目返回。
 */
public class DataColumnNavCallback extends HeaderBar.HeaderClickListener {
    public final DataColumnInfoActivity activity;

    public DataColumnNavCallback(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }
}
