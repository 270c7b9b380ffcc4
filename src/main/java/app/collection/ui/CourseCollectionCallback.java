/*
 * Handles the server reply to a request for one page of collected courses, and writes the result
 * into the owning CourseCollectionFragment through that fragment's static helpers. onSuccess
 * clears the shared course list when page is 1, parses the JSON object, appends the result array
 * and decides whether the list view may load more. onFailure shows a network error and turns off
 * load-more. onFinish ends the refresh and load-more animations and dismisses the loading
 * indicator that page 1 opened. Every branch that touches views first checks fragment.isAdded().
 */
package app.collection.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;
import app.util.MessageUtils;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

/**
 *  课程收藏回调
 */
public class CourseCollectionCallback extends ResponseCallback
{
    /**
     * Fragment whose page, course list, adapter and list view this callback reads and changes;
     * loadCourses creates a new callback bound to it for each request.
     */
    public final CourseCollectionFragment fragment;


    public CourseCollectionCallback(CourseCollectionFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String response)
    {
        super.onSuccess(response);

        // A detached fragment or an empty body returns before anything is cleared, so the list
        // already on screen stays as it was.
        if(!fragment.isAdded() || CommonUtils.isNullOrEmptyText(response))
            return;

        // Page 1 means a first load or a refresh, so the old items are dropped before the new page
        // is appended; this happens even when the reply later reports flag false.
        if(CourseCollectionFragment
                .getPage(fragment) == 1)
        {
            CourseCollectionFragment
                    .getCourses(fragment)
                    .clear();
            CourseCollectionFragment.getAdapter(fragment).notifyDataSetChanged();
        }

        JSONObject object = GsonUtils.parseJsonObject(response);
        if(object.optBoolean("flag"))
        {
            String list = object.optString("result");
            if(!CommonUtils.isNullOrEmptyText(list))
            {
                List<CourseItemBean> courseList = GsonUtils.fromJsonArray(list, CourseItemBean[].class);
                int size = courseList.size();
                // With pageSize 20, a reply of 12 items ends paging and a reply of exactly 20
                // keeps it on; a reply larger than pageSize leaves the flag unchanged.
                if(size < CourseCollectionFragment.getPageSize(fragment))
                {
                    CourseCollectionFragment
                            .getListView(fragment)
                            .setLoadMoreAble(false);
                }
                else if(size == CourseCollectionFragment.getPageSize(fragment))
                {
                    CourseCollectionFragment
                            .getListView(fragment)
                            .setLoadMoreAble(true);
                }

                CourseCollectionFragment.getCourses(fragment).addAll(courseList);
                CourseCollectionFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            else
                CourseCollectionFragment
                        .getListView(fragment)
                        .setLoadMoreAble(false);
        }
        else
        {
            // A reply with flag false shows errorMsg and turns off load-more, while the list keeps
            // whatever remained after the page 1 clearing.
            CourseCollectionFragment.showErrorOf(fragment, object.optString("errorMsg"));
            CourseCollectionFragment
                    .getListView(fragment)
                    .setLoadMoreAble(false);
        }
    }


    @Override
    public void onFailure(int httpCode, String errorMsg)
    {
        if(fragment.isAdded())
        {
            CourseCollectionFragment.showMessageOf(fragment, fragment.getString(R.string.scho_network_error));
            CourseCollectionFragment
                    .getListView(fragment)
                    .setLoadMoreAble(false);
        }
    }


    @Override
    public void onFinish()
    {
        super.onFinish();

        if(fragment.isAdded())
        {
            CourseCollectionFragment.finishRefreshOf(fragment);
            MessageUtils.dismissLoading();
        }
    }

}
