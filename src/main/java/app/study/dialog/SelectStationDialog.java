/*
 * Bottom-anchored dialog that lists map stations for the user to pick one. onCreate sizes the
 * window, wires the close area to CancelClickListener, and fills a ListView through
 * StationAdapter, which numbers each row and shows the station's certificate. Tapping a row goes
 * through StationClickListener, which cancels the dialog and reports the row position to the
 * StationSelectListener.
 */
package app.study.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import app.base.SimpleListAdapter;
import app.dialog.BaseDialog;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.CertificateQuestVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameItemVo;

import java.util.List;

public class SelectStationDialog extends BaseDialog<SelectStationDialog> {
    public StationSelectListener listener;
    public List<GameItemVo> stations;

    public SelectStationDialog(Context context, List<GameItemVo> stations, StationSelectListener listener) {
        super(context, R.style.Scho_Dialog_Bottom);
        this.stations = stations;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Full width and bottom gravity place the list along the bottom edge; the height is
            // left as the window attributes give it.
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
        }
        setContentView(R.layout.game_map_select_station_dialog);
        findViewById(R.id.mLayoutClose).setOnClickListener(new CancelClickListener(this));

        ListView listView = findViewById(R.id.mLvSelectStation);
        listView.setAdapter(new StationAdapter(this.getContext(), stations));
        // StationClickListener cancels the dialog and passes the position in stations to listener,
        // so listener must be non-null.
        listView.setOnItemClickListener(new StationClickListener(this));
    }

    private class StationAdapter extends SimpleListAdapter<GameItemVo> {
        public StationAdapter(Context context, List<GameItemVo> data) {
            super(context, data, R.layout.game_map_select_station_dialog_item);
        }

        @Override
        public void convert(ViewHolder holder, GameItemVo item, int position) {
            // Stations are numbered in reverse list order
            holder.setText2(R.id.mTvItem, getCount() - position + "." + item.getName());

            View layoutCer = holder.findView(R.id.mLayoutCertificate);
            TextView tvCer = (TextView) holder.findView(R.id.mTvCertificateName);
            View ivCer = holder.findView(R.id.mIvGetCertificate);
            CertificateQuestVo certificateQuestVo = item.getCertificateInfo();
            // Each branch sets the visibility of both certificate views, so a row's state depends
            // only on its own item. The mark shows only when getIsObtain() is 1.
            if (certificateQuestVo != null) {
                layoutCer.setVisibility(View.VISIBLE);
                tvCer.setText(certificateQuestVo.getCertificateName());
                CommonUtils.setVisible(ivCer, certificateQuestVo.getIsObtain() == 1);
            } else {
                layoutCer.setVisibility(View.GONE);
                ivCer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the caller; it receives the index into stations after the dialog has been
     * cancelled.
     */
    public interface StationSelectListener {
        void onStationSelected(int position);
    }

    public static StationSelectListener getListener(SelectStationDialog selectStationDialog) {
        return selectStationDialog.listener;
    }
}
