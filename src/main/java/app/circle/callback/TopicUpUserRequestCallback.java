/*
 * Handles one page of likers. On page 1 it clears the list, then parses the JSON array, appends it
 * and turns load-more on or off. A failure steps the page back. When finished it dismisses the
 * loading indicator, shows the list footer and refreshes the view.
 */
package app.circle.callback;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.TopicUpUserActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;

import java.util.List;

import org.json.JSONArray;

public class TopicUpUserRequestCallback extends JsonResponseCallback {
  public final TopicUpUserActivity activity;

  public TopicUpUserRequestCallback(TopicUpUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onArrayResult(JSONArray response) {
    super.onArrayResult(response);

    // Clearing happens before the response is checked, so an empty first page leaves the list
    // empty.
    if (TopicUpUserActivity.getPage(activity) == 1) {
      TopicUpUserActivity.getUpUsers(activity).clear();
    }

    if (response != null && response.length() > 0) {
      List<AwesomeUserVo> resultArray = GsonUtils.fromJsonArray(response.toString(), AwesomeUserVo[].class);
      int length = resultArray.size();
      // Example with a page size of 20: 15 users turns load-more off, and 20 turns it on. A longer
      // array leaves the setting unchanged.
      if (length < TopicUpUserActivity.getPageSize(activity)) {
        TopicUpUserActivity.getListView(activity).setLoadMoreAble(false);
      } else if (length == TopicUpUserActivity.getPageSize(activity)) {
        TopicUpUserActivity.getListView(activity).setLoadMoreAble(true);
      }

      TopicUpUserActivity.getUpUsers(activity).addAll(resultArray);
      TopicUpUserActivity.getAdapter(activity).notifyDataSetChanged();
    } else {
      // A null or empty array stops further paging, without removing users already loaded from
      // later pages.
      TopicUpUserActivity.getListView(activity).setLoadMoreAble(false);
    }
  }

  @Override
  public void onFailure(int errCode, String errMsg) {
    super.onFailure(errCode, errMsg);
    // Stepping the page back undoes the nextPage called by load more, so the next attempt requests
    // the same page.
    TopicUpUserActivity.previousPage(activity);
  }

  @Override
  public void onFinish() {
    super.onFinish();
    // These steps run after the base class's onFinish, closing the loading indicator and showing
    // the footer again.
    MessageUtils.dismissLoading();
    TopicUpUserActivity.getListView(activity).showFooter();
    TopicUpUserActivity.callRefreshView(activity);
  }
}
