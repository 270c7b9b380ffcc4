/*
 * Lists circles the user has not joined, page by page, with a join button on each row.
 * requestCircles sends the current pageIndex to ApiClient, and NotJoinedLoadCallback fills
 * circleList and finishes the refresh state. The list listener and the event handler reset or
 * advance pageIndex before they request. Tapping join goes through JoinCircleClickListener to the
 * adapter's requestJoin, and its JoinCircleCallback then updates or removes that row.
 */
package app.circle.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.circle.model.CircleVoHolder;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述：未加入的圈子fragment
 */
public class NotJoinedCircleFragment extends BaseFragment3 {
    @BindView(id = R.id.mListView)
    private RefreshListView listView;

    private NotJoinedCircleAdapter adapter;

    /**
     * 1-based. A successful load of page 1 replaces circleList instead of appending to it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * The list handed to the adapter; the load callback clears it and appends to it.
     */
    private List<MyCircleVo> circleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.not_joined_circle_fragment;
    }

    @Override
    public void initView() {
        adapter = new NotJoinedCircleAdapter(context, circleList);

        listView.setEmptyView(3);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new ListLoadListener(this));
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        if (listView != null) {
            CommonUtils.hideKeyboard(listView);
        }
    }

    @Override
    public void loadData() {
        // Registers for CircleVoHolder events before the first request so a change posted during
        // loading still triggers a reload.
        registerEventBus();
        showProgressDialog();
        requestCircles();
    }

    /**
     * Any non-null CircleVoHolder event reloads from page 1, so the callback clears circleList
     * before it adds the fresh results.
     */
    public void onEventMainThread(CircleVoHolder circleVoHolder) {
        if (circleVoHolder != null) {
            pageIndex = 1;
            requestCircles();
        }
    }

    void requestCircles() {
        addTask(ApiClient.getNotJoinedCircles(pageIndex, pageSize, new NotJoinedLoadCallback(this)));
    }

    /**
     * Closes the dialog and both list indicators together, because the same callback ends first
     * loads, refreshes and load-more.
     */
    void finishRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public List<MyCircleVo> getCircleList() {
        return circleList;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public NotJoinedCircleAdapter getAdapter() {
        return adapter;
    }

    /**
     * Returns the value before the increment; requestCircles sends the new index.
     */
    public int nextPageIndex() {
        return pageIndex++;
    }

    public int previousPageIndex() {
        return pageIndex--;
    }

    public int setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return pageIndex;
    }

    /**
     * Static forms of the instance methods, each delegating to the fragment it is given.
     */
    public static int nextPageIndex(NotJoinedCircleFragment fragment) {
        return fragment.nextPageIndex();
    }

    public static int setPageIndex(NotJoinedCircleFragment fragment, int pageIndex) {
        return fragment.setPageIndex(pageIndex);
    }

    public static void requestPage(NotJoinedCircleFragment fragment) {
        fragment.requestCircles();
    }

    public static void showProgressOf(NotJoinedCircleFragment fragment) {
        fragment.showProgressDialog();
    }

    /**
     * 
     * 描述：Adaptet定义
     */
    class NotJoinedCircleAdapter extends SimpleListAdapter<MyCircleVo> {

        NotJoinedCircleAdapter(Context context, List<MyCircleVo> items) {
            super(context, items, R.layout.lv_not_joined_circle_item);
        }

        /**
         * Lets callbacks that hold only the adapter reach the outer fragment's dialog and message
         * methods.
         */
        NotJoinedCircleFragment getFragment() {
            return NotJoinedCircleFragment.this;
        }

        @Override
        public void convert(ViewHolder viewHolder, final MyCircleVo circleVo, int position) {
            if (circleVo == null) {
                viewHolder.getItemView().setVisibility(View.GONE);
                return;
            }
            ImageView icon = viewHolder.findView(R.id.mIvIcon);
            TextView title = viewHolder.findView(R.id.mTvTitle);
            TextView desc = viewHolder.findView(R.id.mTvDesc);
            final ColorTextView mTvJoin = viewHolder.findView(R.id.mTvJoin);
            ImageLoader.loadImage(icon, circleVo.getIconURL(), R.drawable.pic_load_ing, R.drawable.circle_defaultpic);
            title.setText(circleVo.getName());

            // The description is string 001, then subjectsCount and a full-width space. For group
            // type AT00 it then adds string 002; otherwise it adds string 003 and membersCount.
            StringBuilder descString = new StringBuilder();
            descString.append(context.getString(R.string.circle_list_adapter_001));
            descString.append(circleVo.getSubjectsCount());
            descString.append("　");
            if ("AT00".equals(circleVo.getGroupType())) {
                descString.append(context.getString(R.string.circle_list_adapter_002));
            } else {
                descString.append(context.getString(R.string.circle_list_adapter_003));
                descString.append(circleVo.getMembersCount());
            }
            desc.setText(descString.toString());

            // Tints the join text with the theme accent color on every bind.
            ColorApplier.applyTextViewColor(mTvJoin, ThemeUtils.getAccentColor(), false);

            // Status 0 gives a clickable join button. Statuses 1 and 3 show different disabled
            // texts. Status 2 and any other value hide the row.
            switch (circleVo.getJoinStatus()) {
                case 0:
                    mTvJoin.setText(context.getString(R.string.circle_list_adapter_008));
                    mTvJoin.setEnabled(true);
                    mTvJoin.setOnClickListener(new JoinCircleClickListener(this, circleVo));
                    viewHolder.getItemView().setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mTvJoin.setText(context.getString(R.string.circle_list_adapter_004));
                    mTvJoin.setEnabled(false);
                    viewHolder.getItemView().setVisibility(View.VISIBLE);
                    break;
                case 2:
                    viewHolder.getItemView().setVisibility(View.GONE);
                    break;
                case 3:
                    mTvJoin.setText(context.getString(R.string.circle_list_adapter_006));
                    mTvJoin.setEnabled(false);
                    viewHolder.getItemView().setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.getItemView().setVisibility(View.GONE);
                    break;
            }

        }

        /**
         * Opens the progress dialog here; JoinCircleCallback closes it on both success and
         * failure. The request is registered through addTask, like the list requests.
         */
        void requestJoin(MyCircleVo myCircleVo) {
            showProgressDialog();
            addTask(ApiClient.joinCircle(myCircleVo.getGroupId(), new JoinCircleCallback(this, myCircleVo)));
        }
    }
}
