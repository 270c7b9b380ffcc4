/*
 * Receives one page of class notice records and merges it into the activity's shared list, page
 * counter and loading flag, which ClassNoticeScrollListener also reads and sets. A reply while the
 * page number is 0 counts as the first fetch: it replaces the list, records its size as the scroll
 * position, moves to page 1 and calls reloadNotices again. Later replies append to the list and
 * decide whether more pages may be asked for.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageClassRecordVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class ClassNoticeCallback extends HttpCallback {
   public final ClassNoticeActivity activity;

   public ClassNoticeCallback(ClassNoticeActivity classNoticeActivity) {
      this.activity = classNoticeActivity;
   }

   @Override
   public void onSuccess(String result, int total, String msg) {
      List page = GsonUtils.fromJsonArray(result, MessageClassRecordVo[].class);
      // For example, at page 0 a reply of 7 records clears the list, stores 7 as the scroll
      // position, sets the page size to 20 and the page to 1, then calls reloadNotices.
      if (ClassNoticeActivity.getPageNo(this.activity) == 0) {
         ClassNoticeActivity.getAndIncrementPageNo(this.activity);
         ClassNoticeActivity.setPageSize(this.activity, 20);
         ClassNoticeActivity.setLastDirection(this.activity, "up");
         ClassNoticeActivity.getRecords(this.activity).clear();
         ClassNoticeActivity.getRecords(this.activity).addAll(page);
         ClassNoticeActivity.setScrollPosition(this.activity, ClassNoticeActivity.getRecords(this.activity).size());
         ClassNoticeActivity.reloadNotices(this.activity);
         return;
      }
      // A short page ends paging. With a page size of 20, a reply of 12 sets loading to false so
      // scrolling stops asking, while a full 20 leaves it true.
      if (page.size() < ClassNoticeActivity.getPageSize(this.activity)) {
         ClassNoticeActivity.setLoading(this.activity, false);
      } else {
         ClassNoticeActivity.setLoading(this.activity, true);
      }
      ClassNoticeActivity.getRecords(this.activity).addAll(page);
      ClassNoticeActivity.getAdapter(this.activity).notifyDataSetChanged();
      // The first appended page is shown from its top row.
      if (ClassNoticeActivity.getPageNo(this.activity) == 1) {
         ClassNoticeActivity.getRecyclerView(this.activity).scrollToPosition(0);
      }
      ClassNoticeActivity.refreshEmptyView(this.activity);
   }

   @Override
   public void onFailure(int code, String msg) {
      // Steps the page counter back and lets scrolling ask again, so the failed page can be fetched
      // again. It never goes below 1.
      if (ClassNoticeActivity.getPageNo(this.activity) > 1) {
         ClassNoticeActivity.getAndDecrementPageNo(this.activity);
         ClassNoticeActivity.setLoading(this.activity, true);
      }
      ClassNoticeActivity.refreshEmptyView(this.activity);
      ClassNoticeActivity.setTitleText(this.activity, msg);
   }
}
