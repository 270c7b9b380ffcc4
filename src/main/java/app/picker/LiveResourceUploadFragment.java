/*
 * Lets the user pick one live resource from a paged server list and returns it to the host
 * activity. The keyword and owner id are fixed at construction and sent with every page request.
 * Refresh and load-more only change pageNo and call refreshResources, and ResourceListCallback
 * clears or appends to the shared resources list that the adapter shows. Submit returns the
 * adapter's selected item under the key selectResource.
 */
package app.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.base.BaseFragment3;
import app.util.MessageUtils;
import app.live.adapter.LiveResourceAdapter;
import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;
import app.http.callbacks.JsonResponseCallback;

public class LiveResourceUploadFragment extends BaseFragment3 implements View.OnClickListener {
    public RefreshListView resourceList;
    public TextView submitButton;

    public LiveResourceAdapter resourceAdapter; // 直播资源适配器

    public int pageNo = 1;
    public int pageSize = 20;
    public String keyword = "";
    public List<LiveResourceVo> resources = new ArrayList<>();
    /**
     * The owner id sent with every request. It is set only through the constructor.
     */
    public long ownerId = 0;

    /**
     * Both values must be given when the fragment is created. The lint check for fragments with
     * non-default constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public LiveResourceUploadFragment(String keyword, long ownerId) {
        this.keyword = keyword;
        this.ownerId = ownerId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_live_upload_file;
    }

    @Override
    public void initView() {
        resourceList = (RefreshListView) findView(R.id.mResourceXListView);
        resourceList.setRefreshListener(new CourseRefreshListener());
        submitButton = (TextView) findView(R.id.mSubmit);
        submitButton.setOnClickListener(this);
        // Starts disabled. The adapter receives this button below, and onClick still checks for a
        // selection.
        submitButton.setEnabled(false);

        resourceAdapter = new LiveResourceAdapter(context, resources, submitButton);
        resourceList.setAdapter(resourceAdapter);
        
        resourceList.setEmptyView(3);
        resourceList.setEmptyViewDesc(getString(R.string.course_library_fragment_009));
    }

    @Override
    public void loadData() {
        refreshResources();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mSubmit:
                // A negative selected position means no resource is chosen.
                if (resourceAdapter.getSelectedPosition() < 0) {
                    showToast(getString(R.string.live_upload_file_fragment_001));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("selectResource", resources.get(resourceAdapter.getSelectedPosition()));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
        }

    }

    public final void refreshResources() {
        // Every page request, load-more included, shows the loading indicator, and the callback's
        // onFinish hides it.
        MessageUtils.showLoading(context);
        ResourceListCallback callback = new ResourceListCallback();
        ApiClient.fetchLiveResources(pageNo, pageSize, keyword, ownerId, callback);
    }

    public final void finishListRefresh() {
        resourceList.finishRefresh();
        resourceList.finishLoadMore();
        resourceList.showFooter();
    }

    public class CourseRefreshListener implements RefreshListView.RefreshListener {

        @Override
        public void onRefresh() {
            pageNo = 1;
            // The selection is cleared before page 1 reloads, so an old position is not applied to
            // the new rows.
            resourceAdapter.clearSelection();
            refreshResources();
        }

        @Override
        public void onLoadMore() {
            // If this page fails, the callback steps pageNo back by one.
            pageNo++;
            refreshResources();
        }
    }

    /** 刷新直播资源 */
    public class ResourceListCallback extends JsonResponseCallback {

        @Override
        public void onArrayResult(JSONArray response) {
            super.onArrayResult(response);
            // Page 1 replaces the list. The adapter is notified after every page, so a page-1
            // response with no items clears the rows shown too.
            if (pageNo == 1) {
                resources.clear();
            }
            if (response != null && response.length() > 0) {
                // This local list shadows the field, which is why the append below names the outer
                // field in full.
                final List<LiveResourceVo> resources = GsonUtils.fromJsonArray(response.toString(), LiveResourceVo[].class);
                // Fewer than pageSize (20) items marks the last page. A full page keeps load-more
                // on.
                if (resources.size() < pageSize) {
                    resourceList.setLoadMoreAble(false);
                } else {
                    resourceList.setLoadMoreAble(true);
                }
                LiveResourceUploadFragment.this.resources.addAll(resources);

            } else {
                resourceList.setLoadMoreAble(false);
            }
            resourceAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int errorType, String error) {
            super.onFailure(errorType, error);
            showToast(error);
            pageNo--;
        }

        @Override
        public void onFinish() {
            super.onFinish();
            MessageUtils.dismissLoading();
            finishListRefresh();
        }
    }
}
