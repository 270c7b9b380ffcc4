/*
 * Shows a list of material columns below a header that holds a banner carousel and a horizontal
 * classify picker. loadData opens the progress dialog and requests banners and classifies back to
 * back. The classify result then leads to column requests, which read page, pageSize and columnId
 * from this fragment. Callbacks and listeners in the package reach that state through the static
 * accessors, so page changes made by DataRefreshListener, ClassifyItemClickListener and
 * ColumnListCallback all act on the same fields.
 */
package app.data.material;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnClassifyVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.base.BaseFragment3;
import app.library.ui.ColumnAdapter;
import app.http.callbacks.ApiClient;
import app.widget.banner.BannerCarousel;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料栏目列表
 */

public class MaterialColumnFragment extends BaseFragment3 {

    /**
     * listView comes from the BindView annotation with id mListView, not from a lookup in
     * initView, and initView uses it directly.
     */
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    
    /**
     * These header views are looked up inside the inflated list header in initView, not in the
     * fragment layout.
     */
    public RelativeLayout bannerLayout;
    /**
     * Null until BannerLoadCallback creates it on the first non-empty banner result, then reused.
     */
    public BannerCarousel banner;
    public V4_HorizontalPickerView_First classifyPicker;
    public View divider;
    public ColumnAdapter columnAdapter;

    /**
     * bannerItems and classifyList are cleared and refilled in place by their callbacks, which
     * reach them through the static getters.
     */
    public List<MaterialColumnVo> bannerItems = new ArrayList<MaterialColumnVo>();
    public List<MaterialColumnClassifyVo> classifyList = new ArrayList<MaterialColumnClassifyVo>();
    /**
     * 1-based page sent to fetchColumns. pageSize is also the size ColumnListCallback compares
     * against to decide whether load-more stays on.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Classify id used as the column filter. It stays 0 until a picker tab is selected.
     */
    public long columnId = 0;
    public List<MaterialColumnVo> columnList = new ArrayList<MaterialColumnVo>();

    public static int getPage(MaterialColumnFragment fragment) {
        return fragment.page;
    }

    public static int setPage(MaterialColumnFragment fragment, int page) {
        return fragment.page = page;
    }

    /**
     * Post-increment returns the old page: page 1 becomes 2 and 1 is returned. decrementPage
     * mirrors it.
     */
    public static int incrementPage(MaterialColumnFragment fragment) {
        return fragment.page++;
    }

    public static int decrementPage(MaterialColumnFragment fragment) {
        return fragment.page--;
    }

    public static List<MaterialColumnClassifyVo> getClassifyList(MaterialColumnFragment fragment) {
        return fragment.classifyList;
    }

    public static long setColumnId(MaterialColumnFragment fragment, long columnId) {
        return fragment.columnId = columnId;
    }

    public static RefreshListView getListView(MaterialColumnFragment fragment) {
        return fragment.listView;
    }

    public static int getPageSize(MaterialColumnFragment fragment) {
        return fragment.pageSize;
    }

    public static List<MaterialColumnVo> getColumnList(MaterialColumnFragment fragment) {
        return fragment.columnList;
    }

    public static ColumnAdapter getColumnAdapter(MaterialColumnFragment fragment) {
        return fragment.columnAdapter;
    }

    public static List<MaterialColumnVo> getBannerItems(MaterialColumnFragment fragment) {
        return fragment.bannerItems;
    }

    public static BannerCarousel setBanner(MaterialColumnFragment fragment, BannerCarousel banner) {
        return fragment.banner = banner;
    }

    public static BannerCarousel getBanner(MaterialColumnFragment fragment) {
        return fragment.banner;
    }

    public static RelativeLayout getBannerLayout(MaterialColumnFragment fragment) {
        return fragment.bannerLayout;
    }

    public static V4_HorizontalPickerView_First getClassifyPicker(MaterialColumnFragment fragment) {
        return fragment.classifyPicker;
    }

    public static View getDivider(MaterialColumnFragment fragment) {
        return fragment.divider;
    }

    public static void requestColumns(MaterialColumnFragment fragment) {
        fragment.loadColumns();
    }

    /**
     * 获取栏目分类列表
     */
    public final void loadClassify() {
    	
        ApiClient.fetchClassifies(new ClassifyLoadCallback(this));
    }

    /**
     * 请求栏目列表
     */
    public final void loadColumns() {
    	
        // The first argument is an empty string, and columnId, page and pageSize are read at call
        // time.
        ApiClient.fetchColumns("", columnId, page, pageSize, new ColumnListCallback(this));
    }
    
    public static void hideLoading(MaterialColumnFragment fragment){
    	
    	// hideLoading and hideLoadingAfterFailure both only dismiss the progress dialog, just as
    	// both showLoading variants only show it.
    	fragment.dismissProgressDialog();
    }
    
    /**
     * 请求Banner图
     */
    public final void loadBanners() {
    	
        ApiClient.fetchBanners(new BannerLoadCallback(this));
    }
    
    /**
     * Only shows the progress dialog; the caller sends the request itself.
     */
    public static void showLoadingOnRefresh(MaterialColumnFragment fragment){
    	
    	fragment.showProgressDialog();
    }
    
    public static void showLoadingOnClassifySelect(MaterialColumnFragment fragment){
    	
    	fragment.showProgressDialog();
    }    
    
    public static void hideLoadingAfterFailure(MaterialColumnFragment fragment){
    	
    	fragment.dismissProgressDialog();
    }
    
    // 关闭刷新和加载
    public final void finishRefresh() {
    	
        // Unlike AllDataFragment's finishRefresh, this also closes the progress dialog.
        // ColumnListCallback reaches it through finishLoad on success and on failure.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }
    
    public static void finishLoad(MaterialColumnFragment fragment){
    	
    	fragment.finishRefresh();
    }
    
    public static void showError(MaterialColumnFragment fragment, String string){
    	
    	// showError, showToast and showEmpty all display the message as a toast.
    	fragment.showToast(string);
    }
    
    public static Context getActivityContext(MaterialColumnFragment fragment){
    	
    	return fragment.context;
    }
    
    public static void showToast(MaterialColumnFragment fragment, String string){
    	
    	fragment.showToast(string);
    }
    
    public static void showEmpty(MaterialColumnFragment fragment, String string){
    	
    	fragment.showToast(string);
    }

    @Override
    public int getLayoutId() {
    	
        return R.layout.date_column_fragment;
    }

    @Override
    public void initView() {
    	
        // 添加头部
        View columnHeader = this.getLayoutInflater().inflate(R.layout.lv_data_column_header, null);
        // The header is added with isSelectable false, so the list does not treat it as a
        // selectable item.
        listView.addHeaderView(columnHeader, null, false);

        // 根据ID查找
        classifyPicker = (V4_HorizontalPickerView_First) findViewIn(columnHeader, R.id.mV4_HorizontalPickerView_First);
        bannerLayout = (RelativeLayout) findViewIn(columnHeader, R.id.mLayoutBanner);
        divider = findViewIn(columnHeader, R.id.mViewDivider);

        // The adapter is built over columnList, which ColumnListCallback clears and refills in
        // place before notifyDataSetChanged.
        columnAdapter = new ColumnAdapter(context, columnList);
        
        listView.setAdapter(columnAdapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new DataRefreshListener(this));
    }

    /**
     * Banner and classify requests run side by side under one progress dialog.
     * ClassifyLoadCallback closes it on success or failure, and finishRefresh closes it after
     * columns load.
     */
    @Override
    public void loadData() {
    	
        // 数据加载时显示给用户的动画界面
        this.showProgressDialog();
        // 请求Banner图
        loadBanners();
        // 获取栏目分类列表
        loadClassify();
    }
       
}
