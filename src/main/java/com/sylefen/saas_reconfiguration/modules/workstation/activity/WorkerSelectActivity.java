/*
 * Lets the user pick workers from a department tree, up to a maximum count, and hands the choice
 * back to the caller. onDataReady reads the intent extras, seeds a SelectionTree with the
 * preselected users, builds two WorkerSelectAdapter lists over userItems and searchResults that
 * share that tree, and starts by loading the root departments. Department and user clicks come
 * back through the SelectListener methods, which change the shared tree and then refresh both
 * lists and the count bars through updateSelectionUi. Network replies go to separate callback
 * objects, which read and write this screen's state through the static accessors at the end. All
 * click listeners are attached in onDataReady, so every handler here runs after the fields it uses
 * have been created.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.workstation.search.WorkerSelectAdapter;
import app.workstation.listener.WorkerSelectBackListener;
import app.workstation.listener.WorkerSelectChildCallback;
import app.workstation.listener.WorkerSelectCountCallback;
import app.workstation.listener.WorkerSelectDepartmentCallback;
import app.workstation.listener.WorkerSelectDepartmentUserCallback;
import app.workstation.listener.WorkerSelectFocusTask;
import app.workstation.listener.WorkerSelectItemClickListener;
import app.workstation.listener.WorkerSelectLoadCallback;
import app.workstation.listener.WorkerSelectPagingListener;
import app.workstation.listener.WorkerSelectRefreshCallback;
import app.workstation.listener.WorkerSelectReloadListener;
import app.workstation.listener.WorkerSelectResultCallback;
import app.workstation.listener.WorkerSelectScrollTask;
import app.workstation.listener.WorkerSelectSearchListener;
import app.workstation.listener.WorkerSelectUserCallback;
import app.workstation.selecttree.SelectionTree;
import app.workstation.selecttree.TreeNode;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

public class WorkerSelectActivity extends BaseActivity2 implements WorkerSelectAdapter.SelectListener {

    /* *
     * 标题栏.
     */
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    /* *
     * 搜索.
     */
    @BindView(id = R.id.mTvSearch)
    public TextView tvSearch;
    /* *
     * 导航栏-部门列表.
     */
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    /* *
     * -暂无人员.
     */
    @BindView(id = R.id.mNoWorker)
    public View noWorker;
    /* *
     * 底部栏-选中.
     */
    @BindView(id = R.id.mLayoutSelect)
    public View layoutSelect;
    /* *
     * -全选.
     */
    @BindView(id = R.id.mLayoutSelectAll)
    public View layoutSelectAll;
    /* *
     * --图标.
     */
    @BindView(id = R.id.mIvSelectAll)
    public ImageView ivSelectAll;
    /* *
     * --人数统计.
     */
    @BindView(id = R.id.mTvCheckedCount)
    public TextView tvCheckedCount;
    /* *
     * -确定.
     */
    @BindView(id = R.id.mTvDone)
    public ColorTextView tvDone;
    /* *
     * 导航栏标题显示.
     */
    @BindView(id = R.id.mTvRootTitle)
    public TextView tvRootTitle;
    /* *
     * 导航栏.
     */
    @BindView(id = R.id.mLayoutNavigationBar)
    public HorizontalScrollView layoutNavigationBar;
    /* *
     * 根导航
     */
    @BindView(id = R.id.mTvRootNavigation)
    public View tvRootNavigation;
    /* *
     * 导航栏布局
     */
    @BindView(id = R.id.mLayoutNavigationBarContainer)
    public ViewGroup layoutNavigationBarContainer;

    /* *
     * 搜索.
     */
    @BindView(id = R.id.mLayoutSearch)
    public View layoutSearch;
    /* *
     * --返回.
     */
    @BindView(id = R.id.mIvBack_Search)
    public View ivBackSearch;
    /* *
     * --关键词.
     */
    @BindView(id = R.id.mEdtKeyword_Search)
    public EditText edtKeywordSearch;
    /* *
     * --确认.
     */
    @BindView(id = R.id.mTvDone_Search)
    public ColorTextView tvDoneSearch;
    /* *
     * --搜索结果.
     */
    @BindView(id = R.id.mListView_Search)
    public RefreshListView listViewSearch;
    /* *
     * -暂无人员.
     */
    @BindView(id = R.id.mViewNoWorker_Search)
    public View viewNoWorkerSearch;
    /* *
     * 底部栏-人数统计_Search.
     */
    @BindView(id = R.id.mTvCheckedCount_Search)
    public TextView tvCheckedCountSearch;

    /**
     * Read from the "isSearchMode" extra in onDataReady; nothing in this class reads it, and it is
     * only exposed through the isSearchMode accessor.
     */
    public boolean searchMode;
    /* *
     * 选择组.
     */
    public WorkerSelectAdapter listAdapter;
    /**
     * Backing list of listAdapter, which holds it by reference, so callbacks fill it in place
     * through getUserItems; refreshUserList shows the empty view when it is empty.
     */
    public List<Object> userItems = new ArrayList<Object>();

    /**
     * 1-based page index for department member requests; nextPage pre-increments it (1 becomes 2
     * and 2 is returned), and setPage resets it.
     */
    public int page = 1;
    /**
     * Page size used by both the member requests and the user search.
     */
    public int pageSize = 20;
    /**
     * Created in onDataReady with a root node of id 0 and shared by both adapters, so a check made
     * in either list shows in the other.
     */
    public SelectionTree selectionManager;   //选择树
    /* *
     * 选中部门.
     */
    public DepartmentVo selectedDepartment;
    /* *
     * 导航/人员列表.
     */
    public DepartmentVo currentDepartment;
    /* *
     * 上限
     */
    public int maxCount;

    /**
     * Ids of preselected users marked locked; the same list is given to both adapters and to the
     * selection tree.
     */
    public List<Long> lockedIds;

    /**
     * Breadcrumb trail drawn by renderNavigation; opening a department of type 2 keeps only the
     * first entry and then appends the new one.
     */
    public List<DepartmentVo> navigationStack = new ArrayList<DepartmentVo>();


    /**
     * 搜索结果.
     */
    public List<Object> searchResults;
    /**
     * Created in setupSearchView; onUserClick and exitSearchMode call it without a null check.
     */
    public WorkerSelectAdapter searchAdapter;
    /**
     * 1-based page of search results, reset to 1 by performSearch and exitSearchMode and advanced
     * by nextSearchPage.
     */
    public int searchPage = 1;
    public View searchResultHeader;
    public TextView searchResultSize;
    /**
     * Last submitted trimmed keyword; it is set to "" when search mode is left.
     */
    public String keyword;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the return from WorkerSelectUserListActivity, which confirmSelection starts with
        // this same request code; that screen sets RESULT_OK only when its list changed, so an
        // unchanged return skips this.
        if (requestCode == 7777 && resultCode == Activity.RESULT_OK && data != null) {
            @SuppressWarnings("unchecked")
            List<UserInfoVo> userInfoVoList = (List<UserInfoVo>) data.getSerializableExtra("userInfoVoList");
            if (selectionManager != null) {
                // The returned list replaces the whole selection: clearing first drops the users
                // removed on that screen, and a null list leaves nothing checked.
                selectionManager.clearSelection();
                if (userInfoVoList != null) {
                    for (UserInfoVo user : userInfoVoList) {
                        selectionManager.checkUser(user);
                    }
                }

                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                updateSelectionUi();

            }
        }

    }

    @Override
    public void onBackPressed() {
        // While the search panel is open, Back closes it and stays on this screen instead of
        // leaving.
        if (layoutSearch.getVisibility() == View.VISIBLE) {
            exitSearchMode();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == tvSearch) {
            // Search opens only once currentDepartment is set; the 300 ms delayed task runs after
            // the panel has become visible.
            if (currentDepartment != null) { //没有加载完部门树，无法搜索
                layoutSelect.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                layoutSearch.postDelayed(new WorkerSelectFocusTask(this), 300L);
            }
        } else if (v == tvRootNavigation) {
            // The root breadcrumb turns paging off and reloads the root departments, which also
            // hides select-all.
            showLoading();
            listView.setLoadMoreAble(false);
            loadRootDepartments();


        } else if (v == layoutSelectAll) {
            // Select-all toggles the whole selected department through the same limit check as a
            // department row.
            if (selectedDepartment != null) {
                onDepartmentCheck(selectedDepartment);
            }
        } else if (v == tvDone) {
            // tvDone confirms and finishes; tapping the count confirms with false, which opens the
            // selected-user list when nothing is checked.
            confirmSelection(true);
        } else if (v == ivBackSearch || v == tvDoneSearch) {
            exitSearchMode();

        } else if (v == tvCheckedCount) {
            confirmSelection(false);
        }
    }


    @Override
    public void setLayout() {
        setContentView(R.layout.worker_select_activity);
    }


    @Override
    public void onPause() {
        super.onPause();
        //关闭键盘
        CommonUtils.hideKeyboard(edtKeywordSearch);
    }

    /**
     * 搜索.
     */
    public final void performSearch() {
        // The keyword is trimmed; a blank entry shows a hint and keeps the previous keyword and
        // results.
        String keyword = edtKeywordSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showMessage(getString(R.string.scho_search_input_hint));
            return;
        }

        this.keyword = keyword;

        CommonUtils.hideKeyboard(edtKeywordSearch);
        if (searchAdapter != null) {
            searchAdapter.setKeyword(this.keyword);
        }

        showLoading();
        // A new keyword always starts again from the first page.
        searchPage = 1;
        searchUsers();
    }

    /**
     * 部门树 刷新.
     */
    public final void loadDepartmentTree() {
        // Requests page "page" of the selected department's members with argument "2" and shows
        // the loading state; loadDepartmentUsers makes the same request with "1", its own callback
        // and no loading call.
        if (selectedDepartment == null) {
            showMessage(getString(R.string.worker_select_activity_006));
            return;
        }

        showLoading();
        ApiClient.getDepartmentMembers(selectedDepartment.getId(), "2", page, pageSize,
                new WorkerSelectRefreshCallback(this));
    }

    /**
     * 加载全部部门列表.
     */
    public final void loadDepartments() {
        ApiClient.getDepartmentList(new WorkerSelectUserCallback(this));
    }

    public final void loadRootDepartments() {
        // Select-all is hidden because no single department is selected while the roots are
        // listed.
        layoutSelectAll.setVisibility(View.GONE);
        ApiClient.getRootDepartments(new WorkerSelectDepartmentCallback(this));
    }


    public final void loadDepartmentUsers() {
        if (selectedDepartment == null) {
            showMessage(getString(R.string.worker_select_activity_007));
            return;
        }

        ApiClient.getDepartmentMembers(selectedDepartment.getId(), "1", page, pageSize,
                new WorkerSelectLoadCallback(this));
    }

    public final void exitSearchMode() {
        // Restores the bottom bar and refreshes the main list, so checks made while searching show
        // there.
        layoutSelect.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);
        CommonUtils.hideKeyboard(edtKeywordSearch);
        listAdapter.notifyDataSetChanged();

        searchPage = 1;
        // Clears the results in place, because searchAdapter holds this same list; this needs
        // setupSearchView to have run.
        searchResults.clear();
        searchAdapter.notifyDataSetChanged();
        searchResultHeader.setVisibility(View.GONE);

        edtKeywordSearch.setText("");
        keyword = "";

        listViewSearch.setLoadMoreAble(false);
    }

    /**
     * 初始化搜索.
     */
    public final void setupSearchView() {
        // 列表头
        LayoutInflater inflater = getLayoutInflater();
        // The header view is added non-selectable, and its result-size text is kept for the
        // callbacks through getSearchResultSize.
        View headerView = inflater.inflate(R.layout.search_result_head, null);
        searchResultHeader = headerView.findViewById(R.id.mLayoutSearchResult);
        searchResultSize = (TextView) headerView.findViewById(R.id.mTvSearchResultSize);
        // The result-size header heads the search results, where the count is seen. It is hidden
        // again in exitSearchMode.
        listViewSearch.addHeaderView(headerView, null, false);

        // The adapter holds this list object, so results must be changed in place, never replaced
        // by a new list.
        searchResults = new ArrayList<Object>();
        searchAdapter = new WorkerSelectAdapter(context, searchResults);
        // Same locked ids, tree and listener as the main list, so both lists show the same checks.
        searchAdapter.setSelectedIds(lockedIds);
        searchAdapter.setSelector(selectionManager);
        searchAdapter.setListener(this);
        listViewSearch.setAdapter(searchAdapter);

        ivBackSearch.setOnClickListener(this);
        tvDoneSearch.setOnClickListener(this);
        ColorApplier.applyTextViewColor(tvDoneSearch, ThemeUtils.getAccentColor(), true);

        // The keyboard search action is routed to WorkerSelectReloadListener; the clear icon is
        // bound to the keyword field.
        EditorActionHelper.setSearchAction(edtKeywordSearch, new WorkerSelectReloadListener(this));
        CommonUtils.bindClearOnInput(edtKeywordSearch, findView(R.id.mIvClearInput_Search));

        ThemeUtils.applyBackground(findViewById(R.id.mLayoutHeader_Search));

        listViewSearch.setRefreshListener(new WorkerSelectSearchListener(this));
        // Load-more stays off until a search has returned results.
        listViewSearch.setLoadMoreAble(false);
    }

    /**
     * 搜索人员.
     */
    public final void searchUsers() {
        // Uses the keyword, searchPage and pageSize fields, so callers set these before calling.
        ApiClient.searchUsers(keyword, searchPage, pageSize, new WorkerSelectCountCallback(this));
    }

    public final void refreshUserList() {
        // Ends the loading dialog and both refresh states after a member load, then shows the
        // empty view when userItems is empty.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        noWorker.setVisibility(userItems.isEmpty() ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置 全选选中状态 & 选中数量.
     */
    public final void updateSelectionUi() {
        if (selectedDepartment == null) {
            ivSelectAll.setSelected(false);
        } else {
            // When the department reports users, the icon is on once the checked count reaches the
            // total: 5 of 5 is on, 4 of 5 is off.
            int deptUserCount = selectedDepartment.getUserTotal();
            if (deptUserCount > 0) {
                ivSelectAll.setSelected(selectionManager.getCheckedCount(selectedDepartment) >= deptUserCount);
            } else {
                // With a total of 0 or less, the icon instead follows the tree node's own state,
                // on only when that state is 2.
                TreeNode findNode = selectionManager.findNode(selectedDepartment);
                ivSelectAll.setSelected(findNode != null && findNode.getOwnState() == 2);
            }
        }

        // Both count bars show the users checked under currentDepartment (0 before it is set)
        // against maxCount.
        int currentCount = currentDepartment != null ? selectionManager.getCheckedCount(currentDepartment) : 0;
        tvCheckedCount.setText(getString(R.string.worker_select_activity_008, currentCount, maxCount));
        tvCheckedCountSearch.setText(getString(R.string.worker_select_activity_008, currentCount, maxCount));
    }

    public final void refreshSearchResults() {
        // Ends loading and both refresh states on the search list, then shows its empty view when
        // there are no results.
        dismissProgressDialog();
        listViewSearch.finishRefresh();
        listViewSearch.finishLoadMore();

        viewNoWorkerSearch.setVisibility(searchResults.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 部门树 加载model列表.
     */
    public final void loadDepartmentChildren(DepartmentVo vo) {
        showLoading();
        // Fetches the organisation tree; the department is handed to the callback rather than to
        // the request.
        ApiClient.getOrganTree(new WorkerSelectDepartmentUserCallback(this, vo));
    }


    /**
     * 加载下级部门.
     */
    public final void loadDepartmentInfo(DepartmentVo department) {

        showLoading();
        // Fetches the clicked department's details by id and shows the loading state until its
        // callback runs.
        ApiClient.getDepartmentInfo(department.getId(), new WorkerSelectChildCallback(this));
    }


    @Override
    public void onDataReady() {
        super.onDataReady();

        final Intent intent = getIntent();
        // The limit defaults to 1 when the caller gave none.
        maxCount = intent.getIntExtra("max", 1);
        @SuppressWarnings("unchecked")
        List<UserInfoVo> checkedList = (List<UserInfoVo>) intent.getSerializableExtra("checkedList");
        String title = intent.getStringExtra("title");

        searchMode = intent.getBooleanExtra("isSearchMode", false);

        // An empty or missing title falls back to the default string.
        title = TextUtils.isEmpty(title) ? getString(R.string.worker_select_activity_001) : title;
        header.setup(title, new WorkerSelectBackListener(this));

        tvSearch.setOnClickListener(this);
        tvRootNavigation.setOnClickListener(this);
        layoutSelectAll.setOnClickListener(this);
        tvDone.setOnClickListener(this);
        // Select-all stays hidden until a department of type 1 is opened.
        layoutSelectAll.setVisibility(View.GONE);

        ColorApplier.applyTextViewColor(tvDone, ThemeUtils.getAccentColor(), true);

        // Each start builds a fresh tree rooted at a node with id 0.
        selectionManager = new SelectionTree();
        selectionManager.setRoot(new TreeNode(null, 0L));

        lockedIds = new ArrayList<Long>();
        // Every preselected user is checked, and only the locked ones have their id collected into
        // lockedIds.
        if (checkedList != null) {
            for (UserInfoVo userInfoVo : checkedList) {
                selectionManager.checkUser(userInfoVo);
                if (userInfoVo.isLocked()) {
                    lockedIds.add(userInfoVo.getId());
                }
            }
        }
        selectionManager.setCheckedUserIds(lockedIds);

        listAdapter = new WorkerSelectAdapter(context, userItems);
        listAdapter.setSelectedIds(lockedIds);
        listAdapter.setSelector(selectionManager);
        listAdapter.setListener(this);
        listView.setRefreshListener(new WorkerSelectPagingListener(this));
        listView.setAdapter(listAdapter);

        tvCheckedCount.setOnClickListener(this);

        // setupSearchView reads selectionManager and lockedIds, so it must come after both are
        // built.
        setupSearchView();

        //开始加载所有部门.
        showLoading();


        loadRootDepartments();
    }

    @Override
    public void onDepartmentCheck(DepartmentVo vo) {
        // A fully checked department is toggled through the ignore path with no limit check.
        if (selectionManager.isDepartmentFullyChecked(vo)) {
            selectionManager.toggleDepartmentIgnored(vo);
            listAdapter.notifyDataSetChanged();
            updateSelectionUi();
            return;
        }

        // Limit check: free slots plus the users already checked in vo, minus vo's total, must not
        // go below zero. With max 10, 6 checked and vo holding 5 users of which 1 is checked, 10 −
        // 6 + 1 − 5 = 0 is allowed; with none checked it is −1 and refused.
        int checkedCount = currentDepartment != null ? selectionManager.getCheckedCount(currentDepartment) : 0;
        int checkedRemainCount = maxCount - checkedCount;
        int resultCount = checkedRemainCount + selectionManager.getCheckedCount(vo) - vo.getUserTotal();
        // With no currentDepartment the limit is not applied.
        if (currentDepartment != null && resultCount < 0) { //超过上限
            showMessage(getString(R.string.worker_select_activity_002, maxCount));
            return;
        }

        selectionManager.toggleDepartmentChecked(vo);
        listAdapter.notifyDataSetChanged();
        updateSelectionUi();
    }


    /**
     * Same as the five-argument form with search mode off.
     */
    public static Intent createIntent(Context fromContext, String title, int max,
                                      List<UserInfoVo> selected) {
        return createIntent(fromContext, title, max, selected, false);
    }

    public static Intent createIntent(Context fromContext, String title, int max,
                                      List<UserInfoVo> selected, boolean isSearchMode) {
        Intent intent = new Intent(fromContext, WorkerSelectActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs selected to be an ArrayList or null; these keys are the ones onDataReady
        // reads back.
        bundle.putSerializable("checkedList", (ArrayList<UserInfoVo>) selected);
        bundle.putString("title", title);
        bundle.putInt("max", max);
        bundle.putBoolean("isSearchMode", isSearchMode);
        intent.putExtras(bundle);

        return intent;
    }


    @Override
    public void onUserClick(UserInfoVo user) {
        // An already checked user takes the addUser path with no limit check.
        if (selectionManager.isUserChecked(user)) {
            selectionManager.addUser(user);
            listAdapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            updateSelectionUi();
            return;
        }

        // A new check is refused once the count under currentDepartment has reached maxCount; with
        // max 3 and 3 checked, a fourth is refused.
        if ((currentDepartment != null) && (selectionManager.getCheckedCount(currentDepartment) >= maxCount)) {
            showMessage(getString(R.string.worker_select_activity_002, maxCount));
            return;
        }
        selectionManager.checkUser(user);
        // Both adapters are refreshed because they share the tree.
        listAdapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
        updateSelectionUi();
    }

    public final void confirmSelection(boolean finish) {
        // Nothing can be confirmed before the department tree has loaded.
        if (currentDepartment == null) {
            showMessage(getString(R.string.worker_select_activity_003));
            return;
        }

        // 没有选中人员
        if (selectionManager.getCheckedCount(currentDepartment) <= 0) {
            // With nothing checked, finishing returns RESULT_OK with no data; otherwise an empty
            // list screen opens under request 7777.
            if (finish) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {

                List<UserInfoVo> userInfoVos = new ArrayList<UserInfoVo>();
                WorkerSelectUserListActivity.launchForResult(context, userInfoVos, 7777);

            }

            return;
        }

        showLoading();
        // Otherwise the tree is sent to the server as toSelectedTree, and the callback receives
        // the finish flag to know whether to close this screen.
        ApiClient.getCheckedUsers(selectionManager.toSelectedTree(), new WorkerSelectResultCallback(this, finish));
    }

    @Override
    public void onDepartmentClick(DepartmentVo department) {
        // Type 1 shows select-all and loads the department's details; type 2 hides it; any other
        // type does nothing.
        if (department.getType() == 1) {
            layoutSelectAll.setVisibility(View.VISIBLE);
            loadDepartmentInfo(department);
        } else if (department.getType() == 2) {
            layoutSelectAll.setVisibility(View.GONE);
            if (department.getId() > 0) {
                // Only the first breadcrumb is kept before the new department is appended, so the
                // trail holds at most two entries here.
                if (navigationStack != null && navigationStack.size() > 1) {
                    navigationStack = navigationStack.subList(0, 1);
                }

                navigationStack.add(department);
                renderNavigation(navigationStack);
                selectedDepartment = department;
                loadDepartmentTree();

            } else {
                // A type 2 entry whose id is 0 or less loads the organisation tree instead of
                // members.
                loadDepartmentChildren(department);
            }
        }

    }

    /**
     * 渲染导航栏.
     */
    public final void renderNavigation(List<DepartmentVo> navigationStack) {
        ((View) tvRootTitle.getParent()).setVisibility(View.GONE);
        ((View) layoutNavigationBar.getParent()).setVisibility(View.VISIBLE);

        // Old crumbs are removed first, so a null stack leaves an empty bar.
        layoutNavigationBarContainer.removeAllViews();

        if (navigationStack == null) {
            return;
        }

        int size = navigationStack.size();
        for (int i = 0; i < size; i++) {
            View view = getLayoutInflater().inflate(R.layout.worker_select_activity_item_navigation, null);
            TextView tvItem = (TextView) view.findViewById(R.id.mTvItem);
            tvItem.setText(navigationStack.get(i).getName());
            layoutNavigationBarContainer.addView(view);
            // Every crumb but the last is dark and clickable with its index; for [A, B, C], A and
            // B respond and C is grey.
            if (i < size - 1) {
                tvItem.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
                tvItem.setOnClickListener(new WorkerSelectItemClickListener(this, navigationStack, i));
            } else {
                tvItem.setTextColor(ContextCompat.getColor(context, R.color.v4_text_aaaaaa));
            }
        }

        // Posted so the scroll runs after the new crumbs are laid out.
        layoutNavigationBar.post(new WorkerSelectScrollTask(this));
    }

    // Accessors used by this screen's helpers.
    public static WorkerSelectActivity getActivityContext(WorkerSelectActivity activity) {
        return activity;
    }

    public static DepartmentVo getCurrentDepartment(WorkerSelectActivity activity) {
        return activity.currentDepartment;
    }

    public static String getKeyword(WorkerSelectActivity activity) {
        return activity.keyword;
    }

    public static WorkerSelectAdapter getListAdapter(WorkerSelectActivity activity) {
        return activity.listAdapter;
    }

    public static RefreshListView getListView(WorkerSelectActivity activity) {
        return activity.listView;
    }

    public static List<Long> getLockedIds(WorkerSelectActivity activity) {
        return activity.lockedIds;
    }

    public static List<DepartmentVo> getNavigationStack(WorkerSelectActivity activity) {
        return activity.navigationStack;
    }

    public static int getPage(WorkerSelectActivity activity) {
        return activity.page;
    }

    public static int getPageSize(WorkerSelectActivity activity) {
        return activity.pageSize;
    }

    public static WorkerSelectAdapter getSearchAdapter(WorkerSelectActivity activity) {
        return activity.searchAdapter;
    }

    public static int getSearchPage(WorkerSelectActivity activity) {
        return activity.searchPage;
    }

    public static View getSearchResultHeader(WorkerSelectActivity activity) {
        return activity.searchResultHeader;
    }

    public static TextView getSearchResultSize(WorkerSelectActivity activity) {
        return activity.searchResultSize;
    }

    public static List<Object> getSearchResults(WorkerSelectActivity activity) {
        return activity.searchResults;
    }

    public static SelectionTree getSelectionManager(WorkerSelectActivity activity) {
        return activity.selectionManager;
    }

    public static List<Object> getUserItems(WorkerSelectActivity activity) {
        return activity.userItems;
    }

    public static boolean isSearchMode(WorkerSelectActivity activity) {
        return activity.searchMode;
    }

    public static int nextPage(WorkerSelectActivity activity) {
        return ++activity.page;
    }

    public static int nextSearchPage(WorkerSelectActivity activity) {
        return ++activity.searchPage;
    }

    public static void setCurrentDepartment(WorkerSelectActivity activity, DepartmentVo currentDepartment) {
        activity.currentDepartment = currentDepartment;
    }

    public static void setMaxCount(WorkerSelectActivity activity, int maxCount) {
        activity.maxCount = maxCount;
    }

    public static void setPage(WorkerSelectActivity activity, int page) {
        activity.page = page;
    }

    public static void setSearchPage(WorkerSelectActivity activity, int searchPage) {
        activity.searchPage = searchPage;
    }

    public static void setSelectedDepartment(WorkerSelectActivity activity, DepartmentVo selectedDepartment) {
        activity.selectedDepartment = selectedDepartment;
    }

    /**
     * Every showToast* helper in this class makes the same showToast call with the message.
     */
    public static void showToastError(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastHint(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastInfo(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastPrompt(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastReply(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastStatus(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastText(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastWarning(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static EditText getKeywordInput(WorkerSelectActivity activity) {
        return activity.edtKeywordSearch;
    }

    public static HorizontalScrollView getNavigationBar(WorkerSelectActivity activity) {
        return activity.layoutNavigationBar;
    }

    public static TextView getRootTitle(WorkerSelectActivity activity) {
        return activity.tvRootTitle;
    }

    public static RefreshListView getSearchListView(WorkerSelectActivity activity) {
        return activity.listViewSearch;
    }

    public static void performSearch(WorkerSelectActivity activity) {
        activity.performSearch();
    }

    public static void refreshUserList(WorkerSelectActivity activity) {
        activity.refreshUserList();
    }

    public static void renderNavigation(WorkerSelectActivity activity, List<DepartmentVo> navigationStack) {
        activity.renderNavigation(navigationStack);
    }

    public static void updateSelectionUi(WorkerSelectActivity activity) {
        activity.updateSelectionUi();
    }

    public static void loadDepartmentUsers(WorkerSelectActivity activity) {
        activity.loadDepartmentUsers();
    }

    public static void loadDepartments(WorkerSelectActivity activity) {
        activity.loadDepartments();
    }

    public static void refreshSearchResults(WorkerSelectActivity activity) {
        activity.refreshSearchResults();
    }

    public static void searchUsers(WorkerSelectActivity activity) {
        activity.searchUsers();
    }

    // Accessors used by this screen's helpers.
    public static void showToastMessage(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToastNotice(WorkerSelectActivity activity, String msg) {
        activity.showToast(msg);
    }
}
