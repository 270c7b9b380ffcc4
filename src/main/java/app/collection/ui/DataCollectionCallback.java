/*
 * Receives one page of collected material as a JSON array and merges it into
 * DataCollectionFragment's records through the fragment's static helpers. Page 1 replaces the
 * list, and a short page turns load-more off. Every outcome ends the refresh state, and a failure
 * also steps page back by one.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import java.util.List;

import org.json.JSONArray;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

/**
 *  资料收藏回调
 */
public class DataCollectionCallback extends JsonResponseCallback
{
    public final DataCollectionFragment fragment;


    public DataCollectionCallback(DataCollectionFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onArrayResult(JSONArray response)
    {
        super.onArrayResult(response);

        if(DataCollectionFragment.getPage(fragment) == 1)
            DataCollectionFragment
                    .getRecords(fragment)
                    .clear();

        // The array is turned back into text so that GsonUtils can map it to UserLibraryVo items.
        List<UserLibraryVo> recordList = GsonUtils.fromJsonArray(response.toString(), UserLibraryVo[].class);
        int size = recordList.size();
        // With pageSize 20, 8 items disable load-more and exactly 20 enable it; more than 20 leave
        // the flag as it was.
        if(size < DataCollectionFragment.getPageSize(fragment))
        {
            DataCollectionFragment
                    .getListView(fragment)
                    .setLoadMoreAble(false);
        }
        else if(size == DataCollectionFragment.getPageSize(fragment))
        {
            DataCollectionFragment
                    .getListView(fragment)
                    .setLoadMoreAble(true);
        }

        DataCollectionFragment.getRecords(fragment).addAll(recordList);
        DataCollectionFragment.getAdapter(fragment).notifyDataSetChanged();
        DataCollectionFragment.finishRefreshOf(fragment);
    }


    @Override
    public void onFailure(int errorCode, String errorMsg)
    {
        super.onFailure(errorCode, errorMsg);
        // Undoes the advance made by onLoadMore, so the next load-more asks for the same page
        // again.
        DataCollectionFragment.previousPage(fragment);
        DataCollectionFragment.finishRefreshOf(fragment);
    }


    @Override
    public void onFinish()
    {
        super.onFinish();
        MessageUtils.dismissLoading();
        DataCollectionFragment.finishRefreshOf(fragment);
    }

}
