/*
 * Handles one page of library items. On page 1 it clears the fragment's list before appending;
 * later pages only append. On failure or error it steps the page back. Failure, error and finish
 * each call onRefreshDone, and finish also dismisses the loading indicator.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

import java.util.List;

import org.json.JSONArray;

public class LibraryListCallback extends JsonResponseCallback {
    public final AllDataFragment owner;

    public LibraryListCallback(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onArrayResult(JSONArray res) {
        super.onArrayResult(res);
        // Page 1 is a fresh load, so the old rows are dropped first; otherwise a pull-to-refresh
        // would add the same items a second time.
        if (owner.getPage() == 1)
            owner.getDataList().clear();
        List<UserLibraryVo> libraries = GsonUtils.fromJsonArray(res.toString(), UserLibraryVo[].class);
        owner.appendData(libraries);
    }

    @Override
    public void onFailure(int code, String errMsg) {
        super.onFailure(code, errMsg);
        // Steps the page counter back, pairing with the nextPage() call that LibraryRefreshHandler
        // makes before a load-more.
        owner.previousPage();
        owner.onRefreshDone();
    }

    @Override
    public void onError(int statusCode, String errMsg) {
        super.onError(statusCode, errMsg);
        owner.previousPage();
        owner.onRefreshDone();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
        owner.onRefreshDone();
    }
}
