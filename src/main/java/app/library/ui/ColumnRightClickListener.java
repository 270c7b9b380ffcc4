/*
 * Attached to the right half of a ColumnAdapter row; a click starts DataColumnInfoActivity with
 * the captured column's id, using the context from getViewContext.
 */
package app.library.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

public class ColumnRightClickListener implements View.OnClickListener {
    public final ColumnAdapter adapter;
    public final MaterialColumnVo column;

    public ColumnRightClickListener(ColumnAdapter adapter, MaterialColumnVo rightColumn) {
        this.adapter = adapter;
        this.column = rightColumn;
    }

    @Override
    public void onClick(View v) {
        DataColumnInfoActivity.start(ColumnAdapter.getViewContext(adapter), column.getColumnId());
    }
}
