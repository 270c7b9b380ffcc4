/*
 * Search form for workstation apps. The criteria are a keyword, a grid of selected users, and
 * optional start and end dates. Setup wires the header, the keyboard search action, the clear
 * icon, the date fields and the user grid, and the header and keyboard actions are handed to
 * helper objects that hold this activity. Users arrive through onActivityResult with request code
 * 1111, and the date picker listeners store dates through the static setters. openSearchResult
 * checks the input with validateInput and sends every criterion, plus appsVerInfoId and
 * summaryType, to WorkstationSearchResultActivity.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_NoScrollGridView;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.dialog.DateTimePickerDialog;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;
import app.workstation.listener.ItemRemoveClickListener;
import app.workstation.listener.SearchActivityCallback;
import app.workstation.listener.SearchActivityListener;
import app.workstation.listener.SearchEndDateListener;
import app.workstation.listener.SearchFocusRunnable;
import app.workstation.listener.SearchStartDateListener;
import app.workstation.listener.WorkerSelectClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class WorkstationSearchActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark            header;
    @BindView(id = R.id.mTvSearch)
    public EditText                     searchEdit;
    @BindView(id = R.id.mIvClearInput)
    public ImageView                    clearIcon;

    @BindView(id = R.id.mGridViewUserList)
    public V4_NoScrollGridView          userGrid;
    @BindView(id = R.id.mTvStartTime)
    public TextView                     startTimeView;
    @BindView(id = R.id.mTvEndTime)
    public TextView                     endTimeView;

    /**
     * Backs the user grid adapter and is sent as a serializable extra. onActivityResult refills
     * this same instance, so the adapter keeps seeing it.
     */
    public List<UserInfoVo>             userList  = new ArrayList<>();
    /**
     * null means no bound was picked. validateInput and the result screen both treat null as
     * leaving that side of the range open.
     */
    public DateTime                     startTime, endTime;

    public UserAdapter                  userAdapter;
    public long                         appsVerInfoId = 0;
    /**
     * initData overwrites this with the intent extra, which is null when the screen was opened
     * with launch(Context) and no extras.
     */
    public String                       summaryType   = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_search_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // Without the extra this stays 0, and the result screen then uses its general search
        // instead of the summary search.
        appsVerInfoId = getIntent().getLongExtra("appsVerInfoId", 0);
        summaryType = getIntent().getStringExtra("summaryType");
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setupWithRightText(getString(R.string.workstation_search_activity_001), getString(R.string.workstation_search_activity_002),
                new SearchActivityCallback(this));

        // Runs the search from the keyboard's search action, alongside the header's right-text
        // button.
        EditorActionHelper.setSearchAction(searchEdit, new SearchActivityListener(this));

        CommonUtils.bindClearOnInput(searchEdit, clearIcon);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);

        // Five user tiles per row, with the add tile after the selected users.
        userGrid.setNumColumns(5);
        userAdapter = new UserAdapter(context, userList);
        userGrid.setAdapter(userAdapter);

        // The runnable is posted to the edit text with a 300 ms delay instead of running during
        // setup.
        searchEdit.postDelayed(new SearchFocusRunnable(this), 300);
    }

    public final boolean validateInput() {

        // At least one criterion is required: a keyword that is not blank after trimming, one or
        // more users, or either date. Only when all four are missing is the message shown.
        if (TextUtils.isEmpty(searchEdit.getText().toString().trim()) && CommonUtils.isCollectionEmpty(userList) && startTime == null && endTime == null) {
            showMessage(getString(R.string.workstation_search_activity_003));
            return false;
        }

        if (startTime != null && endTime != null) {
            // The start must be strictly earlier than the end. Equal instants are rejected as well
            // as a reversed range. A single open-ended date skips this check.
            if (startTime.getMillis() >= endTime.getMillis()) {
                showMessage(getString(R.string.workstation_search_activity_004));
                return false;
            }
        }

        return true;
    }

    public final void openSearchResult() {
        if (!validateInput()) {
            return;
        }

        Intent intent = new Intent(context, WorkstationSearchResultActivity.class);
        intent.putExtra("searchStr", searchEdit.getText().toString().trim());
        // The cast picks the Serializable overload. userList is created as an ArrayList and only
        // refilled in place, so it can be serialized.
        intent.putExtra("userList", (Serializable) userList);
        // Joda DateTime is Serializable, so this resolves to the Serializable overload. A null
        // date is sent as null and read back as null.
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("appsVerInfoId", appsVerInfoId);
        intent.putExtra("summaryType", summaryType);

        startActivity(intent);
    }

    /**
     * Grid adapter for the selected users. While the add button is enabled and there are fewer
     * than maxUsers users, one extra add tile is placed after them.
     */
    public class UserAdapter extends SimpleListAdapter<UserInfoVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final WorkstationSearchActivity activity = WorkstationSearchActivity.this;

        public boolean showAddButton = true;
        /**
         * Limit on selected users. When the list reaches 200, the add tile is dropped from
         * getCount and hidden in convert.
         */
        public int     maxUsers      = 200;

        public UserAdapter(Context context, List<UserInfoVo> items) {
            super(context, items, R.layout.workstation_add_user_item);
        }

        @Override
        public int getCount() {
            // With 3 users the count is 4, the last being the add tile. With 200 users it is 200,
            // so no add tile. A null list counts as 0 users, giving 1.
            if (showAddButton && (items == null ? 0 : items.size()) < maxUsers) {
                return super.getCount() + 1;
            }
            return super.getCount();
        }

        @Override
        public UserInfoVo getItem(int position) {
            // Any position past the last real user returns null, which convert reads as the add
            // tile. With 3 users, position 3 gives null.
            if (showAddButton && items != null && position > (items.size() - 1)) {
                return null;
            }
            return super.getItem(position);
        }

        @Override
        public void convert(ViewHolder holder, UserInfoVo item, int position) {
            ImageView headImageView = holder.findView(R.id.mIvUserHeadPortrait);
            LinearLayout addImageView = holder.findView(R.id.mAddSendUser);
            ImageView plusImageView = holder.findView(R.id.mIvDelete);
            TextView nameTextView = holder.findView(R.id.mTvUserName);

            // A non-null item is a real user. The null item from getItem falls through to the
            // add-tile branch.
            if (position < getCount() && item != null) {
                ImageLoader.loadHeadImage(headImageView, item.getAvatar(), item.getSex());
                nameTextView.setText(item.getRealName());
                headImageView.setVisibility(View.VISIBLE);
                addImageView.setVisibility(View.GONE);

                // Locked users, or any user when the add button is off, get no remove icon, so
                // they can't be taken out of the grid.
                if (showAddButton && !item.isLocked()) {
                    plusImageView.setVisibility(View.VISIBLE);
                    // The listener gets this adapter and the tile position, so it can act on the
                    // matching entry in items.
                    plusImageView.setOnClickListener(new ItemRemoveClickListener(this, position));
                } else {
                    plusImageView.setVisibility(View.GONE);
                }

                holder.getItemView().setVisibility(View.VISIBLE);
            } else {
                // Reached for the null add-tile item. The add tile is only drawn while the same
                // showAddButton and maxUsers rule used by getCount holds. Otherwise the tile is
                // hidden.
                if (showAddButton && items.size() < maxUsers) {
                    headImageView.setVisibility(View.GONE);
                    addImageView.setVisibility(View.VISIBLE);
                    plusImageView.setVisibility(View.GONE);
                    nameTextView.setText(getString(R.string.workstation_search_activity_005));
                    // Tapping the add tile is handled by WorkerSelectClickListener, given this
                    // adapter.
                    holder.getItemView().setOnClickListener(new WorkerSelectClickListener(this));

                    holder.getItemView().setVisibility(View.VISIBLE);
                } else {
                    holder.getItemView().setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1111 is handled. The list is cleared before the data
        // is checked, so an OK result with no data or no "result" list leaves no users selected.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            userList.clear();
            if (data != null) {
                List<UserInfoVo> tmpList = (List<UserInfoVo>) data.getSerializableExtra("result");
                if (tmpList != null) {
                    userList.addAll(tmpList);
                }
            }
            // The adapter wraps userList itself, so a notify is enough to redraw the grid with the
            // new selection.
            userAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mTvStartTime:
                CommonUtils.hideKeyboard(searchEdit);
                // The picker opens on the current start date, or on now when none is set.
                // SearchStartDateListener receives the picked value.
                DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(context, new SearchStartDateListener(this), startTime == null ? new DateTime() : startTime, DateTimePickerDialog.modeYearMonthDay);
                dateTimePickerDialog.show();
                break;
            case R.id.mTvEndTime:
                CommonUtils.hideKeyboard(searchEdit);
                // Works like the start picker, seeded from endTime.
                DateTimePickerDialog endTimePickerDialog = new DateTimePickerDialog(context, new SearchEndDateListener(this), endTime == null ? new DateTime() : endTime, DateTimePickerDialog.modeYearMonthDay);
                endTimePickerDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, for example when the result screen or
        // a picker screen opens on top.
        CommonUtils.hideKeyboard(searchEdit);
    }

    public static void launch(Context context, long appsVerInfoId, String summaryType) {
        Intent intent = new Intent(context, WorkstationSearchActivity.class);
        intent.putExtra("appsVerInfoId", appsVerInfoId);
        intent.putExtra("summaryType", summaryType);
        context.startActivity(intent);
    }

    /**
     * With no extras, appsVerInfoId stays 0 and summaryType becomes null in initData.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, WorkstationSearchActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static DateTime getEndTime(WorkstationSearchActivity activity) {
        return activity.endTime;
    }

    public static TextView getEndTimeView(WorkstationSearchActivity activity) {
        return activity.endTimeView;
    }

    public static EditText getSearchEdit(WorkstationSearchActivity activity) {
        return activity.searchEdit;
    }

    public static DateTime getStartTime(WorkstationSearchActivity activity) {
        return activity.startTime;
    }

    public static TextView getStartTimeView(WorkstationSearchActivity activity) {
        return activity.startTimeView;
    }

    public static void setEndTime(WorkstationSearchActivity activity, DateTime endTime) {
        activity.endTime = endTime;
    }

    public static void setStartTime(WorkstationSearchActivity activity, DateTime startTime) {
        activity.startTime = startTime;
    }

    public static void triggerSearch(WorkstationSearchActivity activity) {
        activity.openSearchResult();
    }

    // Accessors used by this screen's helpers.
    public static WorkstationSearchActivity getContext(WorkstationSearchActivity activity) {
        return activity;
    }

    public static void start(Context context, long appsVerInfoId, String summaryType) {
        // Same as launch with id and type. It gives this screen the same start signature as the
        // other workstation screens.
        launch(context, appsVerInfoId, summaryType);
    }
}
