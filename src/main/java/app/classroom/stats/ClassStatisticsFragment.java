/*
 * Shows a class's study statistics: a header with elective and compulsory completion rings sits
 * above a paged list of per-event statistics. loadData fires two independent requests. One fetches
 * the totals, handled by ClassStatisticsCallback, and the other fetches the current event page,
 * handled by ClassEventStatisticsCallback. ClassTaskRefreshListener moves pageIndex and reissues
 * the event request. The callbacks change items, pageIndex and the load-more flag through the
 * getters below, so these fields are shared between this fragment and its callbacks.
 */
package app.classroom.stats;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyEventStatisticsVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyStatisticsVo;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.classlist.ClassEventStatisticsAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;

/**
 * @ClassName ClassStatisticsFragment.java
 * @Description 班级统计
 */
public class ClassStatisticsFragment extends BaseFragment3 {

    /**
     * 分页加载参数，当前页号，每页大小
     */
    public int pageIndex = 1, pageSize = 20;

    /**
     * Read from the "classId" argument and left at 0 when no arguments were passed. It is sent
     * with both requests.
     */
    public long classId;
    public ClassEventStatisticsAdapter adapter;
    public RefreshListView listView;

    // 头视图
    public View headerView;
    public V4_RoundProgressView electivesProgress;// 选修进度条
    public TextView electivesText;// 选修完成度
    public V4_RoundProgressView compulsoryProgress;// 必修进度条
    public TextView compulsoryText;// 必修完成度

    public ClassStudyStatisticsVo statistics;// 班级学习统计参数
    /**
     * Backing list shared with the adapter. The event callback clears it on page 1, appends later
     * pages, and then notifies the adapter.
     */
    public List<ClassStudyEventStatisticsVo> items = new ArrayList<ClassStudyEventStatisticsVo>();

    @Override
    public int getLayoutId() {
        return R.layout.person_statistical_fragment;
    }

    @Override
    public void initView() {

        if (getArguments() != null) {
            classId = getArguments().getLong("classId");
        }

        // Inflated without a parent because it is attached to the list as a header rather than to
        // this fragment's layout.
        headerView = getLayoutInflater().inflate(R.layout.lv_person_statistical_head, null);
        electivesProgress = (V4_RoundProgressView) findViewIn(headerView, R.id.mProgressElectives);
        electivesText = (TextView) findViewIn(headerView, R.id.mTvElectivesCompletion);
        compulsoryProgress = (V4_RoundProgressView) findViewIn(headerView, R.id.mProgressCompulsory);
        compulsoryText = (TextView) findViewIn(headerView, R.id.mTvCompulsoryCompletion);

        listView = (RefreshListView) findView(R.id.mListView);
        adapter = new ClassEventStatisticsAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more starts disabled and is switched on only after a page returns pageSize rows.
        listView.setLoadMoreAble(false);
        listView.addHeaderView(headerView);
        listView.setRefreshListener(new ClassTaskRefreshListener(this));
    }

    @Override
    public void loadData() {
        loadStatistics();
        loadEvents();
    }

    /**
     * 加载班级学习参数统计
     */
    public final void loadStatistics() {
        ApiClient.getClassStudyStatistics(classId, new ClassStatisticsCallback(this));
    }

    /**
     * 更新班级学习参数进度
     */
    public final void updateProgressViews() {
        // Null is what setStatistics stored when the totals reply produced no object, so the user
        // gets a toast instead of rings.
        if (statistics == null) {
            showToast(getString(R.string.class_statistical_fragment_001));
            dismissProgressDialog();
        } else {
            // 选修完成百分比
            int electivesTarget = 0;
            // The guard avoids dividing by a zero total. Integer division truncates: 7 finished of
            // 9 gives 700 / 9 = 77.
            if (statistics.getNoCompulsoryCount() > 0) {
                electivesTarget = statistics.getNoCompulsoryFinishCount() * 100 / statistics.getNoCompulsoryCount();
            }

            // 必修完成百分比
            int compulsoryTarget = 0;
            if (statistics.getCompulsoryCount() > 0) {
                compulsoryTarget = statistics.getCompulsoryFinishCount() * 100 / statistics.getCompulsoryCount();
            }

            // 更新选修进度条进度
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(electivesProgress, "RoundProgress", 0, electivesTarget);
            // The animator drives the view's RoundProgress property from 0 to the target over one
            // second, through a matching setter found by name.
            objectAnimator.setDuration(1000);
            objectAnimator.start();
            electivesText.setText("" + electivesTarget);

            // 更新必修进度条进度
            objectAnimator = ObjectAnimator.ofInt(compulsoryProgress, "RoundProgress", 0, compulsoryTarget);
            objectAnimator.setDuration(1000);
            objectAnimator.start();
            compulsoryText.setText("" + compulsoryTarget);
        }
    }

    /**
     * 加载班级学习任务列表
     */
    public final void loadEvents() {
        showProgressDialog();
        // The page sent is whatever pageIndex holds at call time, so the refresh listener must set
        // it before calling.
        ApiClient.getClassEventStatistics(classId, pageIndex, pageSize, new ClassEventStatisticsCallback(this));
    }

    /**
     * 结束刷新，加载更多控件
     */
    public final void updateListState() {
        // Runs after both success and failure of the event request, closing the dialog opened by
        // loadEvents and stopping both list animations.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        // The header rings are hidden while the event list is empty, even when the statistics have
        // loaded.
        if (CommonUtils.isCollectionEmpty(items)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
        listView.showFooter();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Post-increment: returns the page number before the step. Callers ignore the result.
     */
    public int incrementPageIndex() {
        return pageIndex++;
    }

    /**
     * Also post-decrement, returning the old value. Callers only use it for the rollback after a
     * failed load-more.
     */
    public int decrementPageIndex() {
        return pageIndex--;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void reloadEvents() {
        loadEvents();
    }

    public void refreshStatistics() {
        updateProgressViews();
    }

    /**
     * The raw List type lets the callbacks clear and add parsed objects without generic checks.
     */
    public List getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public ClassEventStatisticsAdapter getAdapter() {
        return adapter;
    }

    public void setStatistics(ClassStudyStatisticsVo statistics) {
        this.statistics = statistics;
    }

    public void refreshList() {
        updateListState();
    }

    /**
     * List failures come here, while statistics failures go through showErrorMessage. Both only
     * toast.
     */
    public void showError(String errMsg) {
        showToast(errMsg);
    }

    public void showErrorMessage(String errMsg) {
        showToast(errMsg);
    }
}
