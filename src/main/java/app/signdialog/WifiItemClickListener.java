/*
 * Toggles one Wi-Fi sign entry in the dialog's selected list when its row is tapped, then
 * refreshes the list.
 */
package app.signdialog;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignWifiVo;

public class WifiItemClickListener implements View.OnClickListener {

    public final WifiCheckInDialog.WifiAdapter adapter;

    public final ClassSignWifiVo wifiVo;

    public WifiItemClickListener(WifiCheckInDialog.WifiAdapter adapter, ClassSignWifiVo wifiVo) {
        this.adapter = adapter;
        this.wifiVo = wifiVo;
    }

    @Override
    public void onClick(View view) {
        // An unselected entry is added only when checkMacList accepts its MAC list; a rejected
        // entry stays unselected and the list is not refreshed. Tapping a selected entry removes
        // it with no check.
        if (WifiCheckInDialog.getSelectedSigns(adapter.dialog).indexOf(wifiVo) == -1) { //未选中
            if (WifiCheckInDialog.checkMacList(adapter.dialog, wifiVo.getMacList())) {
                WifiCheckInDialog.getSelectedSigns(adapter.dialog).add(wifiVo);
                WifiCheckInDialog.notifyDataChanged(adapter.dialog);
            }
        } else {
            WifiCheckInDialog.getSelectedSigns(adapter.dialog).remove(wifiVo);
            WifiCheckInDialog.notifyDataChanged(adapter.dialog);
        }
    }

}
