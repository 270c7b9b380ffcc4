/*
 * Handles each page request issued by MyDataFragment.requestPage. Results are parsed into
 * UserLibraryVo objects and passed to addItems. Failures and errors step the page counter back and
 * end the refresh views. onFinish closes the loading dialog and ends the refresh views as well.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import java.util.List;

import org.json.JSONArray;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

/**
 * 数据列表请求回调
 */
public class MyDataListCallback extends JsonResponseCallback {
    public final MyDataFragment fragment;

    public MyDataListCallback(MyDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArrayResult(JSONArray response) {
        super.onArrayResult(response);
        // Page 1 clears the old rows so that a refresh or filter change replaces the list instead
        // of extending it.
        if (MyDataFragment.getPage(fragment) == 1)
            MyDataFragment.getDataList(fragment).clear();
        List<UserLibraryVo> data = GsonUtils.fromJsonArray(response.toString(), UserLibraryVo[].class);
        MyDataFragment.appendData(fragment, data);
    }

    @Override
    public void onFailure(int error, String msg) {
        super.onFailure(error, msg);
        // Rolls back the load-more increment: a failed request for page 3 returns page to 2, so
        // the next load-more asks for 3 again.
        MyDataFragment.previousPage(fragment);
        MyDataFragment.finishRefreshing(fragment);
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        // Same rollback when the failure arrives through onError.
        MyDataFragment.previousPage(fragment);
        MyDataFragment.finishRefreshing(fragment);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Closes the dialog refreshList opens for page 1.
        MessageUtils.dismissLoading();
        MyDataFragment.finishRefreshing(fragment);
    }
}
