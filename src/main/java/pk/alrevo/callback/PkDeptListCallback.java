/*
 * Turns the department list response into the rank screen's department list and inserts an extra
 * entry at index 0 with id 0 and a name from a string resource. On failure the server message goes
 * to showMyRankFrom.
 */
package pk.alrevo.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKRankActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkDeptVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class PkDeptListCallback extends HttpCallback {
    public final PKRankActivity activity;

    public PkDeptListCallback(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String deptsJson, int status, String message) {
        PKRankActivity.setDepts(this.activity, GsonUtils.fromJsonArray(deptsJson, PkDeptVo[].class));
        PkDeptVo defaultDept = new PkDeptVo();
        defaultDept.setId(0L);
        defaultDept.setName(this.activity.getString(R.string.pk_rank_activity_002));
        // The id-0 entry is added after parsing, so it comes before every department from the
        // server, and PkDeptItemClickListener uses row positions directly as indexes into this
        // list.
        PKRankActivity.getDepts(this.activity).add(0, defaultDept);
    }

    @Override
    public void onFailure(int status, String message) {
        PKRankActivity.showMyRankFrom(this.activity, message);
    }
}
