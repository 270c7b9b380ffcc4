/*
 * Shows a user's credit records: summary figures for a year, a paged list of credit entries, and
 * three filters (year, type and way). onDataReady wires the views and empty adapters, shows
 * loading and requests the filter options. The callback classes receive this activity and reach
 * its state and its next requests through the static methods at the end of the class. The selected
 * year, type and way are shared state read by the request methods, with "all" or an empty string
 * when nothing is chosen. The type and way panels open one at a time, and the year popup closes
 * both before it appears.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreDetailVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreFilterItemVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreOptionVo;

import app.preferences.CompanyPrefs;
import app.preferences.ModulePrefs;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.usercenter.callback.CreditsItemClickListener;
import app.usercenter.callback.CreditsItemDetailListener;
import app.usercenter.callback.MyCreditsDetailCallback;
import app.usercenter.callback.MyCreditsDetailStatsCallback;
import app.usercenter.callback.MyCreditsFilterCallback;
import app.usercenter.callback.MyCreditsOptionClickListener;
import app.usercenter.callback.MyCreditsOptionsCallback;
import app.usercenter.callback.MyCreditsRefreshListener;
import app.usercenter.callback.MyCreditsSummaryCallback;
import app.ui.util.CommonUtils;
import app.ui.util.PopupHelper;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCreditsActivity extends BaseActivity2 {
    @BindView(id = R.id.mIvBack)
    public View backView;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mTvYearSelect)
    public TextView yearSelectView;
    @BindView(id = R.id.mTvAllScore)
    public TextView allScoreView;
    @BindView(id = R.id.mTvAllScoreLabel)
    public TextView allScoreLabelView;
    @BindView(id = R.id.mTvFirstScore)
    public TextView firstScoreView;
    @BindView(id = R.id.mTvFirstScoreLabel)
    public TextView firstScoreLabelView;
    @BindView(id = R.id.mTvSecondScore)
    public TextView secondScoreView;
    @BindView(id = R.id.mTvSecondScoreLabel)
    public TextView secondScoreLabelView;
    @BindView(id = R.id.mTvDesc)
    public TextView descView;
    @BindView(id = R.id.mViewDescDivider)
    public View descDividerView;
    @BindView(id = R.id.mTvFilterType)
    public TextView filterTypeView;
    @BindView(id = R.id.mTvFilterWay)
    public TextView filterWayView;
    @BindView(id = R.id.mTvScoreCount)
    public TextView scoreCountView;
    @BindView(id = R.id.mListView)
    public RefreshListView scoreListView;
    @BindView(id = R.id.mLayoutFilterType)
    public View filterTypeLayout;
    @BindView(id = R.id.mListViewType)
    public ListView filterTypeList;
    @BindView(id = R.id.mLayoutFilterWay)
    public View filterWayLayout;
    @BindView(id = R.id.mListViewWay)
    public ListView filterWayList;
    /**
     * Rebuilt by each showYearPicker call around the same yearPickerView, so this holds only the
     * most recent popup; getOptionDialog hands it to callers.
     */
    public PopupWindow yearPopup;
    /**
     * Inflated on the first showYearPicker call that finds at least one year option, then kept.
     * Its rows show the options present at that first call even if yearOptions changes later.
     */
    public View yearPickerView;
    /**
     * Null until setYearOptions is called. showYearPicker does nothing while it is null or empty,
     * and updateYearLabel calls indexOf on it, so it must be set before that label is updated.
     */
    public List<StudyScoreOptionVo> yearOptions;
    /**
     * Backs the type filter list. Position 0 counts as the default: the adapter marks it while no
     * type is chosen, and updateTypeLabel shows the generic label for it.
     */
    public List<StudyScoreFilterItemVo> typeItems;
    /**
     * Backs the way filter list.
     */
    public List<StudyScoreFilterItemVo> wayItems;
    public TypeFilterAdapter typeAdapter;
    public WayFilterAdapter wayAdapter;
    /**
     * Rows of the credit list shown by scoreAdapter; the callbacks reach it through getScoreList.
     */
    public List<StudyScoreDetailVo> scoreItems;
    public ScoreDetailAdapter scoreAdapter;
    /**
     * Null until a type row is tapped or setSelectedType is called; null is sent to the server as
     * an empty string.
     */
    public StudyScoreFilterItemVo selectedType;
    public StudyScoreFilterItemVo selectedWay;
    /**
     * Null means no year chosen, and getSelectedYearValue sends it as "all".
     */
    public StudyScoreOptionVo selectedYear;
    /**
     * Page number sent with each list request, starting at 1. selectType and selectWay set it back
     * to 1, and incrementPage and setCurrentPage change it from outside.
     */
    public int currentPage = 1;

    /**
     * Renders the way filter rows, marking the chosen row with the selected text state and a
     * visible check icon.
     */
    public class WayFilterAdapter extends SimpleListAdapter<StudyScoreFilterItemVo> {
        public WayFilterAdapter(Context context, List<StudyScoreFilterItemVo> list) {
            super(context, list, R.layout.my_credits_activity_filter_item);
        }

        @Override
        public void convert(ViewHolder holder, StudyScoreFilterItemVo item, int position) {
            holder.setText2(R.id.mTvItem, item.getName());
            // With no way chosen, only position 0 is marked. Otherwise a row is marked when its
            // value equals the chosen value, compared null-safely, so rows sharing that value are
            // all marked. Example: a selectedWay value of "2" marks each row whose value is "2"
            // and no other row.
            boolean isSelected = MyCreditsActivity.this.selectedWay == null ? position == 0 : CommonUtils.equalsNullSafe(MyCreditsActivity.this.selectedWay.getValue(), item.getValue());
            if (isSelected) {
                holder.setSelected2(R.id.mTvItem, true);
                holder.setVisible(R.id.mIvSelect, true);
                // The return keeps the unmarked branch below from overwriting this state; each
                // branch sets both the text state and the icon.
                return;
            }
            holder.setSelected2(R.id.mTvItem, false);
            holder.setVisible(R.id.mIvSelect, false);
        }
    }

    /**
     * Same marking rule as WayFilterAdapter, driven by selectedType instead.
     */
    public class TypeFilterAdapter extends SimpleListAdapter<StudyScoreFilterItemVo> {
        public TypeFilterAdapter(Context context, List<StudyScoreFilterItemVo> list) {
            super(context, list, R.layout.my_credits_activity_filter_item);
        }

        @Override
        public void convert(ViewHolder holder, StudyScoreFilterItemVo item, int position) {
            holder.setText2(R.id.mTvItem, item.getName());
            boolean isSelected = MyCreditsActivity.this.selectedType == null ? position == 0 : CommonUtils.equalsNullSafe(MyCreditsActivity.this.selectedType.getValue(), item.getValue());
            if (isSelected) {
                holder.setSelected2(R.id.mTvItem, true);
                holder.setVisible(R.id.mIvSelect, true);
                return;
            }
            holder.setSelected2(R.id.mTvItem, false);
            holder.setVisible(R.id.mIvSelect, false);
        }
    }

    /**
     * Renders one credit entry: its source as the title, its date formatted with dashes, and a
     * signed amount.
     */
    public class ScoreDetailAdapter extends SimpleListAdapter<StudyScoreDetailVo> {
        public ScoreDetailAdapter(Context context, List<StudyScoreDetailVo> list) {
            super(context, list, R.layout.my_credits_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, StudyScoreDetailVo item, int position) {
            holder.setText2(R.id.mTvTitle, item.getSource());
            holder.setText2(R.id.mTvTime, TimeUtils.formatDateDash(item.getDate()));
            // Handle type 1 means a gain, so a value of 5 shows "+5" in the first color. Any other
            // handle type, including 0, shows "-5" in the second color.
            if (item.getHandleType() == 1) {
                holder.setText2(R.id.mTvScore, "+" + item.getValue());
                holder.setTextColor2(R.id.mTvScore, ContextCompat.getColor(this.context, R.color.v4_sup_ffb300));
                return;
            }
            holder.setText2(R.id.mTvScore, "-" + item.getValue());
            holder.setTextColor2(R.id.mTvScore, ContextCompat.getColor(this.context, R.color.v4_sup_fb4e4e));
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.my_credits_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The company title is formatted into the title string resource.
        this.titleView.setText(getString(R.string.my_credits_activity_001, new Object[]{CompanyPrefs.getCompanyTitle()}));
        // The activity is the click listener for all seven views and sorts the clicks in onClick.
        this.backView.setOnClickListener(this);
        this.yearSelectView.setOnClickListener(this);
        this.descView.setOnClickListener(this);
        this.filterTypeView.setOnClickListener(this);
        this.filterWayView.setOnClickListener(this);
        // A click on an open panel's container closes that panel through hideFilterType or
        // hideFilterWay.
        this.filterTypeLayout.setOnClickListener(this);
        this.filterWayLayout.setOnClickListener(this);
        // The lists start empty and are handed to their adapters here; the callbacks reach them
        // through the static getters.
        this.typeItems = new ArrayList();
        this.typeAdapter = new TypeFilterAdapter(this, this.typeItems);
        this.filterTypeList.setAdapter(this.typeAdapter);
        this.filterTypeList.setOnItemClickListener(new CreditsItemClickListener(this));
        this.wayItems = new ArrayList();
        this.wayAdapter = new WayFilterAdapter(this, this.wayItems);
        this.filterWayList.setAdapter(this.wayAdapter);
        this.filterWayList.setOnItemClickListener(new CreditsItemDetailListener(this));
        this.scoreListView.setRefreshListener(new MyCreditsRefreshListener(this));
        // With load-more off, currentPage changes only when other code calls incrementPage or
        // setCurrentPage, or a filter resets it.
        this.scoreListView.setLoadMoreAble(false);
        this.scoreItems = new ArrayList();
        this.scoreAdapter = new ScoreDetailAdapter(this, this.scoreItems);
        this.scoreListView.setAdapter(this.scoreAdapter);
        this.scoreListView.setEmptyView(3);
        // The loading state is shown before the first request, for the filter options, which
        // starts the loading chain described above the static accessors.
        showLoading();
        loadFilterOptions();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views are matched by identity; a click on any other view only reaches super.onClick.
        if (view == this.backView) {
            finish();
        } else if (view == this.yearSelectView) {
            showYearPicker();
        } else if (view == this.descView) {
            // The description text comes from module preferences under that key, or null when it
            // is absent, and is passed to MyCreditsDescActivity as its "text" extra.
            MyCreditsDescActivity.start(this, ModulePrefs.getString4("V4M142", null));
        } else if (view == this.filterTypeView) {
            toggleFilterType();
        } else if (view == this.filterWayView) {
            toggleFilterWay();
        } else if (view == this.filterTypeLayout) {
            hideFilterType();
        } else if (view == this.filterWayLayout) {
            hideFilterWay();
        }
    }

    @Override
    public void onBackPressed() {
        // An open filter panel takes the back press instead of closing
        // the screen.
        if (this.filterTypeLayout.getVisibility() == View.VISIBLE) {
            hideFilterType();
        } else if (this.filterWayLayout.getVisibility() == View.VISIBLE) {
            hideFilterWay();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns an empty string when no type is chosen, so requests never send null for it.
     */
    public final String getSelectedTypeValue() {
        return this.selectedType == null ? "" : this.selectedType.getValue();
    }

    public final String getSelectedWayValue() {
        return this.selectedWay == null ? "" : this.selectedWay.getValue();
    }

    /**
     * "all" stands for no year filter.
     */
    public final String getSelectedYearValue() {
        return this.selectedYear == null ? "all" : this.selectedYear.getValue();
    }

    /**
     * Sends the current page with a fixed page size of 20, together with all three filter values.
     */
    public final void loadScoreList() {
        ApiClient.getScoreList(getSelectedYearValue(), getSelectedTypeValue(), getSelectedWayValue(), this.currentPage, 20, new MyCreditsDetailCallback(this));
    }

    public final void loadScoreYears() {
        // Asks for the summary of the selected year; only the year filter is sent.
        ApiClient.getScoreSummary(getSelectedYearValue(), new MyCreditsSummaryCallback(this));
    }

    public final void loadScoreStatistics() {
        // Sends the same filters as the list request, but no page.
        ApiClient.getScoreDetailStats(getSelectedYearValue(), getSelectedTypeValue(), getSelectedWayValue(), new MyCreditsDetailStatsCallback(this));
    }

    public final void loadFilterOptions() {
        ApiClient.getFilterOptions(new MyCreditsFilterCallback(this));
    }

    public final void loadCreditRules() {
        ApiClient.getCreditRules(new MyCreditsOptionsCallback(this));
    }

    public final void reloadList() {
        // Ends every loading indicator at once: the progress dialog, refresh and load-more. It
        // then shows the list footer. Callbacks reach it through finishLoading.
        dismissProgressDialog();
        this.scoreListView.finishRefresh();
        this.scoreListView.finishLoadMore();
        this.scoreListView.showFooter();
    }

    public final void showYearPicker() {
        // Both filter panels close first, even when the popup then does not open because no year
        // options exist.
        hideFilterType();
        hideFilterWay();
        if (this.yearOptions == null || this.yearOptions.isEmpty()) {
            return;
        }
        // The picker content is built once and reused for later popups
        if (this.yearPickerView == null) {
            this.yearPickerView = getLayoutInflater().inflate(R.layout.study_stattistical_year_picker, null);
            if (this.yearOptions != null) {
                LinearLayout layoutContainer = (LinearLayout) this.yearPickerView.findViewById(R.id.mLayoutContainer);
                int len = this.yearOptions.size();
                for (int i = 0; i < len; i++) {
                    View view = getLayoutInflater().inflate(R.layout.study_stattistical_year_picker_item, null);
                    // Each row gets a listener bound to its index in yearOptions.
                    bindYearItem(view, i);
                    layoutContainer.addView(view);
                }
            }
        }
        // Width and height both wrap the content. A new popup wraps the same reused view
        // each time it is shown.
        this.yearPopup = PopupHelper.createPopupWindow(this.context, this.yearPickerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background lets only the picker's own layout show.
        this.yearPopup.setBackgroundDrawable(ContextCompat.getDrawable(this.context, R.color.v4_transparent));
        // The popup drops down below the year selector.
        PopupHelper.showDropDownToBottom(this.context, this.yearPopup, this.yearSelectView);
    }

    /**
     * Tapping the type tab closes its panel if it is open. Otherwise it closes the way panel and
     * opens this one, so at most one panel is ever visible.
     */
    public final void toggleFilterType() {
        if (this.filterTypeLayout.getVisibility() == View.VISIBLE) {
            hideFilterType();
            return;
        }
        hideFilterWay();
        this.filterTypeLayout.setVisibility(View.VISIBLE);
        // The selected state marks the tab as active until hideFilterType clears it.
        this.filterTypeView.setSelected(true);
    }

    public final void toggleFilterWay() {
        if (this.filterWayLayout.getVisibility() == View.VISIBLE) {
            hideFilterWay();
            return;
        }
        hideFilterType();
        this.filterWayLayout.setVisibility(View.VISIBLE);
        this.filterWayView.setSelected(true);
    }

    public final void hideFilterType() {
        // The panel is GONE, so it takes no layout space while closed.
        this.filterTypeLayout.setVisibility(View.GONE);
        this.filterTypeView.setSelected(false);
    }

    public final void hideFilterWay() {
        this.filterWayLayout.setVisibility(View.GONE);
        this.filterWayView.setSelected(false);
    }

    /**
     * Index 0, a null selection or an item not in the list all show the default label; only later
     * positions show their own name. Example: with rows [r0, r1, r2] and r2 chosen, indexOf gives
     * 2 and r2's name is shown.
     */
    public final void updateTypeLabel() {
        if (this.typeItems.indexOf(this.selectedType) > 0) {
            this.filterTypeView.setText(this.selectedType.getName());
        } else {
            this.filterTypeView.setText(getString(R.string.my_credits_activity_004));
        }
    }

    public final void updateWayLabel() {
        if (this.wayItems.indexOf(this.selectedWay) > 0) {
            this.filterWayView.setText(this.selectedWay.getName());
        } else {
            this.filterWayView.setText(getString(R.string.my_credits_activity_005));
        }
    }

    public final void updateYearLabel() {
        // yearOptions must be non-null here. A year at index 1 or later shows its value in the
        // formatted string, while index 0, no selection or an unknown year shows the other string.
        int yearIndex = this.yearOptions.indexOf(this.selectedYear);
        if (yearIndex > 0) {
            this.yearSelectView.setText(getString(R.string.study_statistical_activity_018, new Object[]{this.yearOptions.get(yearIndex).getValue()}));
        } else {
            this.yearSelectView.setText(getString(R.string.study_statistical_activity_019));
        }
    }

    /**
     * The position comes from the type list click and must be within typeItems. The adapter is
     * refreshed so the check mark moves, and the panel closes. The page resets to 1 before the
     * statistics request, so the new filter starts from the first page.
     */
    public final void selectType(int position) {
        this.selectedType = this.typeItems.get(position);
        this.typeAdapter.notifyDataSetChanged();
        updateTypeLabel();
        hideFilterType();
        showLoading();
        this.currentPage = 1;
        loadScoreStatistics();
    }

    /**
     * Same sequence as selectType, applied to the way filter.
     */
    public final void selectWay(int position) {
        this.selectedWay = this.wayItems.get(position);
        this.wayAdapter.notifyDataSetChanged();
        updateWayLabel();
        hideFilterWay();
        showLoading();
        this.currentPage = 1;
        loadScoreStatistics();
    }

    public final void bindYearItem(View view, int position) {
        ((TextView) view.findViewById(R.id.mTvItem)).setText(this.yearOptions.get(position).getName());
        // The listener receives the activity and this row's index.
        view.setOnClickListener(new MyCreditsOptionClickListener(this, position));
    }

    public static void start(Context context, String date) {
        Intent intent = new Intent(context, MyCreditsActivity.class);
        // The date is stored under the "year" extra.
        intent.putExtra("year", date);
        context.startActivity(intent);
    }

    /*
     * Accessors for the callback classes. Loading runs as a chain: filter options, then the year options
     * (loadScoreList), then the year summary and the detail statistics (loadScoreStatisticsDetail),
     * then the score list (loadScoreStatistics).
     */
    public static TextView getAllScoreLabelView(MyCreditsActivity activity) {
        return activity.allScoreLabelView;
    }

    public static TextView getAllScoreView(MyCreditsActivity activity) {
        return activity.allScoreView;
    }

    public static TextView getFirstScoreLabelView(MyCreditsActivity activity) {
        return activity.firstScoreLabelView;
    }

    public static TextView getFirstScoreView(MyCreditsActivity activity) {
        return activity.firstScoreView;
    }

    public static TextView getSecondScoreLabelView(MyCreditsActivity activity) {
        return activity.secondScoreLabelView;
    }

    public static TextView getSecondScoreView(MyCreditsActivity activity) {
        return activity.secondScoreView;
    }

    public static TextView getDescTextView(MyCreditsActivity activity) {
        return activity.descView;
    }

    public static TextView getSumValueView(MyCreditsActivity activity) {
        return activity.scoreCountView;
    }

    public static View getDescDividerView(MyCreditsActivity activity) {
        return activity.descDividerView;
    }

    public static void finishLoading(MyCreditsActivity activity) {
        // Callbacks end all loading indicators through this method.
        activity.reloadList();
    }

    public static int getCurrentPage(MyCreditsActivity activity) {
        return activity.currentPage;
    }

    public static void setCurrentPage(MyCreditsActivity activity, int page) {
        activity.currentPage = page;
    }

    public static void incrementPage(MyCreditsActivity activity) {
        // Moves to the next page; the next loadScoreList request sends the new number.
        activity.currentPage++;
    }

    public static List<StudyScoreFilterItemVo> getScoreTypeItems(MyCreditsActivity activity) {
        return activity.typeItems;
    }

    public static TypeFilterAdapter getScoreTypeAdapter(MyCreditsActivity activity) {
        return activity.typeAdapter;
    }

    public static List<StudyScoreFilterItemVo> getGainTypeItems(MyCreditsActivity activity) {
        return activity.wayItems;
    }

    public static WayFilterAdapter getGainTypeAdapter(MyCreditsActivity activity) {
        return activity.wayAdapter;
    }

    public static List<StudyScoreDetailVo> getScoreList(MyCreditsActivity activity) {
        return activity.scoreItems;
    }

    public static ScoreDetailAdapter getScoreAdapter(MyCreditsActivity activity) {
        return activity.scoreAdapter;
    }

    public static RefreshListView getScoreListView(MyCreditsActivity activity) {
        return activity.scoreListView;
    }

    public static PopupWindow getOptionDialog(MyCreditsActivity activity) {
        return activity.yearPopup;
    }

    public static List<StudyScoreOptionVo> getYearOptions(MyCreditsActivity activity) {
        return activity.yearOptions;
    }

    public static void setYearOptions(MyCreditsActivity activity, List<StudyScoreOptionVo> options) {
        activity.yearOptions = options;
    }

    public static StudyScoreOptionVo getSelectedYear(MyCreditsActivity activity) {
        return activity.selectedYear;
    }

    public static void setSelectedYear(MyCreditsActivity activity, StudyScoreOptionVo year) {
        activity.selectedYear = year;
    }

    public static void setSelectedType(MyCreditsActivity activity, StudyScoreFilterItemVo type) {
        activity.selectedType = type;
    }

    public static void setSelectedWay(MyCreditsActivity activity, StudyScoreFilterItemVo way) {
        activity.selectedWay = way;
    }

    public static void handleCreditsItemClick(MyCreditsActivity activity, int position) {
        // A type list row click selects that type and reloads.
        activity.selectType(position);
    }

    public static void handleDetailItemClick(MyCreditsActivity activity, int position) {
        // A way list row click selects that way and reloads.
        activity.selectWay(position);
    }

    public static void loadScoreList(MyCreditsActivity activity) {
        // Calls loadCreditRules, which requests the credit rules with an options callback; it does
        // not request the list.
        activity.loadCreditRules();
    }

    public static void loadScoreStatistics(MyCreditsActivity activity) {
        // Calls the instance loadScoreList, which is the paged list request with all filters.
        activity.loadScoreList();
    }

    public static void updateYearLabel(MyCreditsActivity activity) {
        activity.updateYearLabel();
    }

    public static void showError(MyCreditsActivity activity, String message) {
        // All five error helpers show the message in the same way.
        activity.showMessage(message);
    }

    public static void showListError(MyCreditsActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showOptionsError(MyCreditsActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showStatsError(MyCreditsActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSummaryError(MyCreditsActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void loadScoreStatisticsDetail(MyCreditsActivity activity) {
        // Issues the year summary request first, then the detail statistics request, both with the
        // current filters.
        activity.loadScoreYears();
        activity.loadScoreStatistics();
    }

    public static void updateFilterLabels(MyCreditsActivity activity) {
        // Refreshes both filter tab labels from the current selections.
        activity.updateTypeLabel();
        activity.updateWayLabel();
    }
}
