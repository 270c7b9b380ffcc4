/*
 * Lists department or position options fetched from the server, filters them by a search keyword
 * and marks the currently selected id. onDataReady reads the selected id from the launching
 * intent, binds the adapter to filteredOptions and requests the list through
 * DepartmentListRequestCallback. The static methods expose filtering, the filtered list, the
 * selected id and the source list to the helper classes that are handed this activity. launch
 * starts the screen for a result, passing the current selection.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.login.callback.DepartmentFinishCallback;
import app.login.callback.DepartmentItemClickListener;
import app.login.callback.DepartmentListRequestCallback;
import app.login.callback.DepartmentSearchWatcher;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DepartmentPositionListActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mEdtSearch)
    public EditText searchInput;
    @BindView(id = R.id.mIvClear)
    public View clearButton;
    @BindView(id = R.id.mListView)
    public ListView listView;
    @BindView(id = R.id.mTvTips)
    public TextView tipsView;
    /**
     * Full source list; setAllOptions may replace it.
     */
    public List<UserRegisterOptionVo> allOptions;
    /**
     * Same list instance the adapter holds, so it is only cleared and refilled, never reassigned.
     */
    public List<UserRegisterOptionVo> filteredOptions;
    public OptionAdapter adapter;
    /**
     * Id to show as checked; 0 when the intent carries no value.
     */
    public long checkedId;
    public static void refreshFilter(DepartmentPositionListActivity activity) {
        activity.applyFilter();
    }

    public static List getFilteredOptions(DepartmentPositionListActivity activity) {
        return activity.filteredOptions;
    }

    public static long getCheckedId(DepartmentPositionListActivity activity) {
        return activity.checkedId;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.department_position_list_activity_001),  new DepartmentFinishCallback(this));
        checkedId = getIntent().getLongExtra("currentCheckedId", 0L);
        CommonUtils.bindClearOnInput(searchInput, clearButton);
        filteredOptions = new ArrayList<>();
        allOptions = new ArrayList<>();
        // The adapter wraps filteredOptions itself, so changing that list in place and calling
        // notifyDataSetChanged updates the rows.
        adapter = new OptionAdapter(this, filteredOptions);
        listView.setAdapter(adapter);
        searchInput.addTextChangedListener(new DepartmentSearchWatcher(this));
        listView.setOnItemClickListener(new DepartmentItemClickListener(this));
        showLoading();
        ApiClient.loadDepartmentList(new DepartmentListRequestCallback(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.department_position_list_activity);
    }

    /**
     * Rebuilds filteredOptions from allOptions with a trimmed, case-sensitive substring match on
     * names; while a keyword is set, unnamed options are skipped. Example: with names Sales, Sales
     * Ops and HR, the keyword Sales shows two rows.
     */
    public final void applyFilter() {
        String keyword = searchInput.getText().toString().trim();
        // An empty keyword or an empty source list shows every option.
        if (TextUtils.isEmpty(keyword) || allOptions.size() == 0) {
            filteredOptions.clear();
            filteredOptions.addAll(allOptions);
        } else {
            filteredOptions.clear();
            for (int i = 0; i < allOptions.size(); i++) {
                String optionName = allOptions.get(i).getName();
                if (!TextUtils.isEmpty(optionName) && optionName.contains(keyword)) {
                    filteredOptions.add(allOptions.get(i));
                }
            }
        }
        adapter.notifyDataSetChanged();
        // The tip text tells an empty source list apart from a search with no matches.
        if (filteredOptions.isEmpty()) {
            tipsView.setVisibility(View.VISIBLE);
            String defaultMessage;
            if (allOptions.isEmpty()) {
                defaultMessage = getString(R.string.department_position_list_activity_002);
            } else {
                defaultMessage = getString(R.string.department_position_list_activity_003);
            }
            tipsView.setText(defaultMessage);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CommonUtils.hideKeyboard(searchInput);
    }
    /**
     * Replaces the source list reference and returns it; the visible list changes only after
     * applyFilter runs.
     */
    public static List setAllOptions(DepartmentPositionListActivity activity, List records) {
        activity.allOptions = records;
        return records;
    }

    public static void showTip(DepartmentPositionListActivity activity, String message) {
        activity.showMessage(message);
    }

    private class OptionAdapter extends SimpleListAdapter<UserRegisterOptionVo> {
        public OptionAdapter(Context context, List<UserRegisterOptionVo> data) {
            super(context, data, R.layout.department_position_list_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, UserRegisterOptionVo item, int pos) {
            holder.setText2(R.id.mTvItem, item.getName());
            // Compares each id with the selected id read from the intent; with the default 0, no
            // row is checked unless an option has id 0.
            boolean isSelected = item.getId() == getCheckedId(DepartmentPositionListActivity.this);
            holder.setVisible(R.id.mIvChecked, isSelected);
        }
    }

    public static void launch(Activity host, long selectedId, int requestCode) {
        Intent intent = new Intent(host, DepartmentPositionListActivity.class);
        // This extra key must match the one read in onDataReady.
        intent.putExtra("currentCheckedId", selectedId);
        host.startActivityForResult(intent, requestCode);
    }

}
