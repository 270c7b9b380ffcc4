/*
 * Lists a user's library items for either the search screen or the my-data fragment, showing
 * cover, title, creation time, type name, and view, appraise and coin counts. Tapping a row opens
 * DataInfoActivity with fromWhere 1. Tapping the operation icon opens a two-item bottom menu, and
 * LibraryOperationListener turns the choice into a shelve, publish or remove request. The static
 * accessors let that listener and its response callbacks reach the context, the items and the
 * owning screen to refresh.
 */
package app.library.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.data.material.MyDataFragment;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.dialog.BottomMenuDialog;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter<UserLibraryVo> {


    /**
     * Set only by the fragment constructor; it is null when the adapter is built for
     * SearchDataActivity, so callbacks check it before refreshing.
     */
    public MyDataFragment presenter;
    /**
     * Set only by the activity constructor and null otherwise.
     */
    public SearchDataActivity activity;
    public SearchResultAdapter(Context context, List<UserLibraryVo> data, SearchDataActivity activity) {
        super(context, data);
        this.activity = activity;
    }

    /**
     * Static accessors for the listener and callbacks in this package; all the context accessors
     * return the same context field.
     */
    public static Context getResultContext(SearchResultAdapter adapter) {
        return adapter.context;
    }

    public static List<UserLibraryVo> getLibraryList(SearchResultAdapter adapter) {
        return adapter.items;
    }

    public static Context getDialogContext(SearchResultAdapter adapter) {
        return adapter.context;
    }

    public static MyDataFragment getPresenter(SearchResultAdapter adapter) {
        return adapter.presenter;
    }

    public static SearchDataActivity getActivity(SearchResultAdapter adapter) {
        return adapter.activity;
    }

    public static Context getResourcesContext(SearchResultAdapter adapter) {
        return adapter.context;
    }

    public static Context getStringsContext(SearchResultAdapter adapter) {
        return adapter.context;
    }

    public SearchResultAdapter(Context context, List<UserLibraryVo> data, MyDataFragment presenter) {
        super(context, data);
        this.presenter = presenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        //加载listView的每一项
        if(convertView == null)
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.lv_my_data_item,
                    null);

        ImageView iconLeft = ViewHolderUtil.findViewCached(convertView, R.id.iv_icon_left);
        TextView itemTitle = ViewHolderUtil.findViewCached(convertView, R.id.item_title);
        TextView resTime = ViewHolderUtil.findViewCached(convertView, R.id.tv_time);

        TextView comments = ViewHolderUtil.findViewCached(convertView,R.id.tv_comments);
        TextView watch = ViewHolderUtil.findViewCached(convertView, R.id.tv_browse);
        TextView heart = ViewHolderUtil.findViewCached(convertView, R.id.tv_up);
        TextView coins = ViewHolderUtil.findViewCached(convertView, R.id.tv_award);

        ImageView ivOperation = ViewHolderUtil.findViewCached(convertView, R.id.iv_operation);

        // The item is read at this position on every bind and stored in the inherited cachedItem
        // field.
        cachedItem = items.get(position);

        ImageLoader.loadPlaceholderImage(iconLeft, cachedItem.getSmallIcon());
        itemTitle.setText(cachedItem.getTitle());
        // Shows the creation date, whereas UserLibraryAdapter shows the publish time.
        resTime.setText(TimeUtils.formatTimeAgo(context, cachedItem.getCreateDate()));

        comments.setText(cachedItem.getResTypeName());
        watch.setText(CommonUtils.formatCount(context, cachedItem.getViewNum(), 1));
        heart.setText(CommonUtils.formatCount(context, cachedItem.getAppraiseNum(), 1));
        coins.setText(CommonUtils.formatCount(context, cachedItem.getCoinNum(), 1));

        // New listeners are created on every bind and carry only the position; the item is looked
        // up again when clicked.
        ivOperation.setOnClickListener(new OperationClickListener(position));
        convertView.setOnClickListener(new DetailClickListener(position));
        return convertView;
    }

    /**
     * The first label depends on state: state 1 gets my_data_adapter_002 and any other state gets
     * my_data_adapter_001. This matches LibraryOperationListener, which publishes for state 1 and
     * shelves otherwise when index 0 is chosen.
     */
    public final void showOperationDialog(final int position, View convertView){

        Context context = SearchResultAdapter.this.context;
        String[] itemArr = new String[2];

        String firstItem = context.getString(R.string.my_data_adapter_001);
        if(items.get(position).getState()==1){
            firstItem = context.getString(R.string.my_data_adapter_002);
        }
        String secondItem = context.getString(R.string.my_data_adapter_003);

        itemArr[0] = firstItem;
        itemArr[1] = secondItem;

        // Colors line up with the labels by index: the first item uses v4_text_111111 and the
        // second (remove) uses v4_sup_fb4e4e.
        Integer[] colorArr = new Integer[2];
        colorArr[0] = R.color.v4_text_111111;
        colorArr[1] = R.color.v4_sup_fb4e4e;

        LibraryOperationListener operationListener = new LibraryOperationListener(this, position);

        new BottomMenuDialog(context, itemArr, colorArr, operationListener).show();
    }

    private class OperationClickListener implements View.OnClickListener {
        public int position;
        public OperationClickListener(int pos){
            position = pos;
        }
        @Override
        public void onClick(View v) {
            showOperationDialog(position, v);
        }
    }

    private class DetailClickListener implements View.OnClickListener {
        public int position;
        public DetailClickListener(int pos){
            position = pos;
        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(SearchResultAdapter.this.context,
                    DataInfoActivity.class);
            // The library id is sent as a string extra; fromWhere is 1 here and 0 in
            // UserLibraryAdapter.
            intent.putExtra("libraryId", "" + SearchResultAdapter.this.items.get(position).getLibraryId());
            intent.putExtra("fromWhere", 1);
            SearchResultAdapter.this.context.startActivity(intent);
        }
    }
}
