/*
 * Opens DataColumnInfoActivity for the column captured when the left half of a ColumnAdapter row
 * was bound, starting it from the adapter's context with the column id.
 */
package app.library.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

/**
 * 点击跳转到DataColumnInfoActivity
 */
public class ColumnClickListener implements View.OnClickListener {
    public final ColumnAdapter adapter;
    public final MaterialColumnVo column;

    public ColumnClickListener(ColumnAdapter adapter, MaterialColumnVo column) {
        this.adapter = adapter;
        this.column = column;
    }

    @Override
    public void onClick(View v) {
        // Uses the column held since bind time; it is not looked up again at click time.
        DataColumnInfoActivity.start(ColumnAdapter.getAppContext(adapter), column.getColumnId());
    }
}
