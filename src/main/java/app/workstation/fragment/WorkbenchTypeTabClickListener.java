/*
 * Handles a click on one type tab. If the tab's type differs from the selected one, it switches
 * the filter, restarts from page 1 with the dialog, fetches the list and highlights the tab.
 */
package app.workstation.fragment;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchTypeVo;

public class WorkbenchTypeTabClickListener implements View.OnClickListener {
    /**
     * Index into typeList, fixed when the tab was built.
     */
    public final int position;
    public final ReceiveHistoryFragment fragment;

    public WorkbenchTypeTabClickListener(ReceiveHistoryFragment receiveHistoryFragment, int typeIndex) {
        fragment = receiveHistoryFragment;
        position = typeIndex;
    }

    @Override
    public void onClick(View v) {
        // Compares type values rather than indexes, so clicking the selected type sends no
        // request.
        if(((WorkbenchTypeVo) ReceiveHistoryFragment.getTypeList(fragment).get(position)).getValue()==ReceiveHistoryFragment.getSelectedType(fragment)){
            return;//如果点击的仍是已选中类型，直接return
        }

        ReceiveHistoryFragment.setSelectedType(fragment,((WorkbenchTypeVo) ReceiveHistoryFragment.getTypeList(fragment).get(position)).getValue());

        // Page 1 makes AppsInfoCallback clear the previous type's rows.
        ReceiveHistoryFragment.setPage(fragment,1);
        ReceiveHistoryFragment.reloadAfterTypeChange(fragment);//切换type时，让加载动画重现
        ReceiveHistoryFragment.fetchAppList(fragment);

        ReceiveHistoryFragment.selectTab(fragment,position);
    }
}
