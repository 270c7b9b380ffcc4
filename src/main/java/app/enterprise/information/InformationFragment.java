/*
 * Shows the enterprise information screen: a tab picker of categories above a refreshable list.
 * loadData shows the progress dialog and requests categories. ClassifyCallback then fills the tabs
 * or requests the list, and InformationCallback fills informationList page by page. pageIndex is
 * shared state: InformationCallback advances it after a full page, while RefreshHandler and
 * TypeClickHandler reset it to 1 before calling loadInformation, which sends the selected tab's
 * category. reloadAll ends the dialog and list states after every list reply.
 */
package app.enterprise.information;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.InformationVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.information.bean.NewsClassifyVo;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业资讯
 */
public class InformationFragment extends BaseFragment3 {

    @BindView(id = R.id.mTypeView)
    public V4_HorizontalPickerView_First typeView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    /**
     * Backing data for InformationAdapter; it is created in initView before the adapter is
     * attached, since getCount reads it.
     */
    public List<InformationVo> informationList;
    /**
     * Null until ClassifyCallback stores the parsed categories; positions match tab positions in
     * typeView.
     */
    public List<NewsClassifyVo> classifyList;
    public InformationAdapter adapter;
    /**
     * Next page to request, starting at 1; page 1 makes InformationCallback replace the list
     * instead of appending to it.
     */
    public int pageIndex = 1;

    @Override
    public void initView() {
        this.listView = (RefreshListView) findView(R.id.mListView);
        this.informationList = new ArrayList<InformationVo>();
        this.adapter = new InformationAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(3);
        // These listeners hold this fragment and call loadInformation for refresh, load more and
        // tab changes.
        this.listView.setRefreshListener(new RefreshHandler(this));
        this.typeView.setOnItemClickListener(new TypeClickHandler(this));
    }

    @Override
    public void loadData() {
        // The dialog shown here is dismissed by reloadAll, or by ClassifyCallback on failure.
        showProgressDialog();
        loadClassifies();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(this.listView);
    }

    /**
     * Called from InformationCallback after both success and failure, so the dialog, refresh and
     * load more states end whatever the outcome.
     */
    public final void reloadAll() {
        dismissProgressDialog();
        this.listView.finishRefresh();
        this.listView.finishLoadMore();
        this.listView.showFooter();
    }

    public final void loadInformation() {
        // Classify id 0 is sent when categories are missing or the checked tab index lies outside
        // classifyList, for example with an empty list or an index of -1.
        long classifyId = 0;
        if (this.classifyList != null) {
            int position = this.typeView.getCurrentCheckIndex();
            if (position >= 0 && position < this.classifyList.size()) {
                classifyId = this.classifyList.get(position).getClassifyId();
            }
        }
        // The page size 20 here must stay equal to the threshold in InformationCallback; if they
        // differ, a full page can be read as the last one.
        ApiClient.getInformationList(classifyId, 20, this.pageIndex, new InformationCallback(this));
    }

    /**
     * 加载资讯分类列表
     */
    public final void loadClassifies() {
        ApiClient.getClassifies(new ClassifyCallback(this));
    }

    /**
     * 列表适配器
     */
    class InformationAdapter extends BaseAdapter {

        /**
         * 所属的资讯页面
         */
        InformationFragment getFragment() {
            return InformationFragment.this;
        }

        @Override
        public int getCount() {
            return informationList.size();
        }

        @Override
        public Object getItem(int position) {
            return informationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Three types, matching the values 0 to 2 returned by getItemViewType, so the list only
         * hands back a recycled view of the same type.
         */
        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // The type follows the picture count. Null or no pictures is 0 (text only), 1 or 2
            // pictures is 1 (only the first cover shown), and 3 or more is 2 (the first three
            // shown). An item with 5 URLs is type 2.
            List<String> picList = informationList.get(position).getUrlList();
            if (picList == null) {
                return 0;
            } else {
                if (picList.size() >= 3) {
                    return 2;
                } else if (picList.size() != 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            View itemView;
            if (viewType == 1) {
                itemView = getOnePicItemView(convertView, informationList.get(position), position);
            } else if (viewType == 2) {
                itemView = getThreePicItemView(convertView, informationList.get(position), position);
            } else {
                itemView = getTextItemView(convertView, informationList.get(position), position);
            }
            // A new click listener on each bind keeps the position current for recycled views.
            itemView.setOnClickListener(new ItemClickListener(this, position));
            return itemView;
        }

        public final View getTextItemView(View item, InformationVo vo, int position) {
            if (item == null) {
                // Inflated only when there is no recycled view; the view types ensure that a
                // reused view has this layout.
                item = getLayoutInflater().inflate(R.layout.information_activity_item_pic_none, null);
            }
            View viewDividerAtFirst = item.findViewById(R.id.mViewDividerAtFirst);
            TextView mTvTitle = (TextView) item.findViewById(R.id.mTvTitle);
            TextView mTvTime = (TextView) item.findViewById(R.id.mTvTime);
            // The top divider shows only on the first row and is hidden again when the view is
            // reused lower down.
            viewDividerAtFirst.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            mTvTitle.setText(vo.getTitle());
            mTvTime.setText(TimeUtils.formatTimeAgo(getContext(), vo.getPublishTime()));
            return item;
        }

        public final View getOnePicItemView(View item, InformationVo vo, int position) {
            if (item == null) {
                item = getLayoutInflater().inflate(R.layout.information_activity_item_pic_one_two, null);
            }
            View viewDividerAtFirst = item.findViewById(R.id.mViewDividerAtFirst);
            ImageView mIvCover01 = (ImageView) item.findViewById(R.id.mIvCover01);
            TextView mTvTitle = (TextView) item.findViewById(R.id.mTvTitle);
            TextView mTvTime = (TextView) item.findViewById(R.id.mTvTime);
            viewDividerAtFirst.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Only reached for type 1, so the URL list holds at least one entry.
            ImageLoader.loadPlaceholderImage(mIvCover01, vo.getUrlList().get(0));
            mTvTitle.setText(vo.getTitle());
            mTvTime.setText(TimeUtils.formatTimeAgo(getContext(), vo.getPublishTime()));
            return item;
        }

        public final View getThreePicItemView(View item, InformationVo vo, int position) {
            if (item == null) {
                item = getLayoutInflater().inflate(R.layout.information_activity_item_pic_three, null);
            }
            View viewDividerAtFirst = item.findViewById(R.id.mViewDividerAtFirst);
            ImageView mIvCover01 = (ImageView) item.findViewById(R.id.mIvCover01);
            ImageView mIvCover02 = (ImageView) item.findViewById(R.id.mIvCover02);
            ImageView mIvCover03 = (ImageView) item.findViewById(R.id.mIvCover03);
            TextView mTvTitle = (TextView) item.findViewById(R.id.mTvTitle);
            TextView mTvTime = (TextView) item.findViewById(R.id.mTvTime);
            viewDividerAtFirst.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            // Only reached for type 2, so indices 0 to 2 exist.
            List<String> picList = vo.getUrlList();
            ImageLoader.loadPlaceholderImage(mIvCover01, picList.get(0));
            ImageLoader.loadPlaceholderImage(mIvCover02, picList.get(1));
            ImageLoader.loadPlaceholderImage(mIvCover03, picList.get(2));
            mTvTitle.setText(vo.getTitle());
            mTvTime.setText(TimeUtils.formatTimeAgo(getContext(), vo.getPublishTime()));
            return item;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.information_fragment;
    }
}
