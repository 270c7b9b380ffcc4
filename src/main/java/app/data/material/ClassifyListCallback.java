/*
 * Turns the classification response, a JSON array, into UserLibraryClassifyVo objects via
 * GsonUtils and passes them to the fragment. Failure and finish only defer to the base callback.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryClassifyVo;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import java.util.List;

import org.json.JSONArray;

public class ClassifyListCallback extends JsonResponseCallback {
    public final AllDataFragment owner;

    public ClassifyListCallback(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onArrayResult(JSONArray res) {
        super.onArrayResult(res);
        // A null or empty array leaves the fragment's current classification list as it was
        // instead of replacing it.
        if (null != res && res.length() > 0) {
            List<UserLibraryClassifyVo> classifies = GsonUtils.fromJsonArray(res.toString(), UserLibraryClassifyVo[].class);
            owner.setClassifyList(classifies);
        }
    }

    @Override
    public void onFailure(int code, String errMsg) {
        super.onFailure(code, errMsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
