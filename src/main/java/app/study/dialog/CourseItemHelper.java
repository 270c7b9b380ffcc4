/*
 * Row binder for the course list in GameDetailDialog. It supplies the row layout id and, for each
 * RoundCourseVo, writes the title and column name into that row's two text views.
 */
package app.study.dialog;

import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.RoundCourseVo;
import com.sylefen.saas_reconfiguration.view.V4_RepeatListView;

public class CourseItemHelper implements V4_RepeatListView.ViewHelper2<RoundCourseVo> {
    public final GameDetailDialog owner;

    public CourseItemHelper(GameDetailDialog owner) {
        this.owner = owner;
    }

    @Override
    public int getLayoutId() {
        return R.layout.game_detail_dialog_item;
    }

    @Override
    public void bindView(int position, RoundCourseVo item, View view) {
        // Both views are looked up in the given row on every bind, so any inflated copy of the
        // layout works.
        TextView tvItem = view.findViewById(R.id.mTvItem);
        tvItem.setText(item.getTitle());
        TextView tvType = view.findViewById(R.id.mTvType);
        tvType.setText(item.getColumnName());
    }

    /**
     * Tapping a course row has no effect.
     */
    @Override
    public void onItemClick(int position, RoundCourseVo item, View view) {

    }
}
