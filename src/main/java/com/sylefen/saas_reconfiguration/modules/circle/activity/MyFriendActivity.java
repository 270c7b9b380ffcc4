/*
 * Lets the user pick up to limit friends from a searchable, paged friend list, keeping the picks
 * in two index-aligned lists. start bundles the group id, an already chosen FriendListBean, the
 * limit and a tag, and initData copies them out and reads the current user id. onDataReady wires
 * the header, search box and list, then loads the first page through loadPage, which calls
 * ApiClient.requestFriends with a FriendListCallback. Taps reach toggleSelection through
 * onFriendClick, which adds or removes one friend, refreshes both adapters and rewrites the header
 * count with updateTitle. Static accessors expose the lists, paging and trigger methods to holders
 * of an activity reference.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.FriendListBean;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.circle.adapter.MemberSelectAdapter;
import app.circle.adapter.UserSelectAdapter;
import app.circle.callback.FriendListCallback;
import app.circle.callback.MyFriendItemClickListener;
import app.circle.callback.MyFriendListListener;
import app.circle.callback.MyFriendRefreshListener;
import app.circle.callback.MyFriendSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity2 {

    /**
     * Upper bound on picks; it is 10 unless the "limited" extra overrides it, and
     * Integer.MAX_VALUE makes updateTitle leave the bound out of the title.
     */
    public int limit = 10;
    public int pageIndex = 1;
    public int pageSize = 20;
    public String groupId = "";

    public String currentUserId;
    public String tag = "";
    /**
     * Starts empty, so a first search with an empty box returns early in search without a request.
     */
    public String keyword = "";
    /**
     * Index-aligned with chosenUsers: entry i of both lists is the same person, and
     * toggleSelection adds to and removes from both at one index, so they must always change
     * together.
     */
    public ArrayList<Long> chosenUserIds = new ArrayList<>();
    public List<UserInfo3rdVo> chosenUsers = new ArrayList<>();
    /**
     * Backing list of friendAdapter; toggleSelection indexes it directly by the clicked position.
     */
    public List<UserInfo3rdVo> friends = new ArrayList<>();

    public UserSelectAdapter friendAdapter;
    public MemberSelectAdapter selectorAdapter;

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.lvContact)
    public RefreshListView listView;
    @BindView(id = R.id.friend_search)
    public EditText searchInput;

    public static void start(Context context, String groupId, FriendListBean chosen, int limit, String tag) {
        Intent intent = new Intent(context, MyFriendActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putSerializable("chosen", chosen);
        bundle.putInt("limited", limit);
        bundle.putString("tag", tag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras at all the defaults stay: an empty groupId, no picks, a limit of 10 and
        // an empty tag.
        if (bundle != null) {
            groupId = getIntent().getStringExtra("groupId");
            FriendListBean friendList = (FriendListBean) bundle.getSerializable("chosen");
            if (friendList != null) {
                // Both lists are appended from the bean in its own order, which keeps them aligned
                // only if the bean's two lists are aligned with each other.
                chosenUserIds.addAll(friendList.getChosenUserIdList());
                chosenUsers.addAll(friendList.getChosenList());
            }
            // The current limit is the fallback, so a missing extra keeps 10.
            limit = getIntent().getIntExtra("limited", limit);
            // Bundle.getString returns null when the key is absent, which replaces the empty
            // default.
            tag = bundle.getString("tag");
        }
        // Read once here; toggleSelection compares it as text against each clicked user id to
        // block picking oneself.
        currentUserId = UserPrefs.getUserId();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.my_friend_activity);
    }

    @Override
    public void onDataReady() {
        // The right text starts with a count of 0 and the limit, and the updateTitle call further
        // down replaces it with the real count.
        header.setupWithRightText(getString(R.string.my_friend_activity_001), getString(R.string.my_friend_activity_002, 0, limit), new MyFriendSelectionListener(this));
        EditorActionHelper.setSearchAction(searchInput, new MyFriendRefreshListener(this));
        CommonUtils.bindClearOnInput(searchInput, findView(R.id.mIvClearInput));

        // The friend adapter receives the same chosenUserIds instance that toggleSelection edits,
        // and it is notified after each change.
        friendAdapter = new UserSelectAdapter(this, friends, chosenUserIds);
        listView.setAdapter(friendAdapter);
        friendAdapter.notifyDataSetChanged();
        listView.setEmptyView(7);
        listView.setRefreshListener(new MyFriendListListener(this));
        listView.setOnItemClickListener(new MyFriendItemClickListener(this));
        updateTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        selectorAdapter = new MemberSelectAdapter(context);
        selectorAdapter.setShowNickName(true);
        // The selector adapter is handed chosenUsers, and toggleSelection notifies it after every
        // add or remove.
        selectorAdapter.setUsers(chosenUsers);
        showLoading();
        loadPage();
    }

    /**
     * 执行搜索
     */
    public final void search() {
        String key = searchInput.getText().toString().trim();
        // The same trimmed text as the last search means no reload; a different text, even an
        // empty one, resets to page 1 and reloads.
        if (keyword.equals(key)) {
            return;
        }
        showLoading();
        keyword = key;
        pageIndex = 1;
        loadPage();
    }

    /**
     * 加载数据
     */
    public final void loadPage() {
        // Uses the current keyword and pageIndex, so callers set those first.
        ApiClient.requestFriends(groupId, keyword, pageIndex, pageSize, new FriendListCallback(this));
    }

    /**
     * Ends the refresh and load-more states of the list and shows its footer.
     */
    public final void finishLoading() {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * 更新已选数量
     */
    public final void updateTitle() {
        String title;
        // Example: with 3 picks and a limit of 10 the second format gets (3, 10); with no bound,
        // only the count 3 is passed.
        if (limit == Integer.MAX_VALUE) {
            title = String.format(getString(R.string.my_friend_activity_006), chosenUserIds.size());
        }
        else {
            title = String.format(getString(R.string.my_friend_activity_002), chosenUserIds.size(), limit);
        }
        header.setRightText(title);
    }

    /**
     * 切换选中状态
     *
     * @param position 位置
     */
    public final void toggleSelection(int position) {
        boolean isSelected = false;
        // Precondition: position must index friends, or get throws IndexOutOfBoundsException.
        UserInfo3rdVo vo = friends.get(position);
        // 当前是否已选中
        int selectedIndex = -1;
        for (int i = 0; i < chosenUsers.size(); i++) {
            // Compares user ids, so the loop finds the index of the pick that has the clicked
            // friend's id.
            if (chosenUsers.get(i).getUserId() == vo.getUserId()) {
                isSelected = true;
                selectedIndex = i;
                break;
            }
        }
        if (isSelected && selectedIndex != -1) {
            chosenUsers.remove(selectedIndex);
            // remove(int) on the ArrayList<Long> removes by position, the same position just
            // removed from chosenUsers, so the two lists stay aligned.
            chosenUserIds.remove(selectedIndex);
            selectorAdapter.notifyDataSetChanged();
            friendAdapter.notifyDataSetChanged();
            updateTitle();
        }
        else {
            // Only adding is blocked for the current user; removing an entry that is already
            // picked takes the branch above.
            if (!TextUtils.isEmpty(currentUserId) && currentUserId.equals("" + vo.getUserId())) {
                showMessage(getString(R.string.my_friend_activity_004));
                return;
            }

            int size = chosenUsers.size();
            // Example: with a limit of 10 and 10 picks, the limit message is shown and nothing is
            // added; because the check uses >=, the list never grows past limit.
            if (size >= limit) {
                showMessage(getString(R.string.my_friend_activity_005, limit));
                return;
            }
            chosenUsers.add(vo);
            chosenUserIds.add(vo.getUserId());
            selectorAdapter.notifyDataSetChanged();
            friendAdapter.notifyDataSetChanged();
            updateTitle();
        }
    }

    public static ArrayList<Long> getChosenUserIds(MyFriendActivity activity) {
        return activity.chosenUserIds;
    }

    public static List<UserInfo3rdVo> getChosenUsers(MyFriendActivity activity) {
        return activity.chosenUsers;
    }

    public static UserSelectAdapter getFriendAdapter(MyFriendActivity activity) {
        return activity.friendAdapter;
    }

    public static List<UserInfo3rdVo> getFriends(MyFriendActivity activity) {
        return activity.friends;
    }

    public static RefreshListView getListView(MyFriendActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(MyFriendActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(MyFriendActivity activity) {
        return activity.pageSize;
    }

    public static EditText getSearchInput(MyFriendActivity activity) {
        return activity.searchInput;
    }

    public static String getTag(MyFriendActivity activity) {
        return activity.tag;
    }

    public static void setPageIndex(MyFriendActivity activity, int value) {
        activity.pageIndex = value;
    }

    /**
     * Post-increment returns the old value: with pageIndex 1 it returns 1 and leaves 2.
     */
    public static int nextPageIndex(MyFriendActivity activity) {
        return activity.pageIndex++;
    }

    /**
     * Post-decrement: with pageIndex 3 it returns 3 and leaves 2.
     */
    public static int previousPageIndex(MyFriendActivity activity) {
        return activity.pageIndex--;
    }

    public static void triggerFinishLoading(MyFriendActivity activity) {
        activity.finishLoading();
    }

    public static void triggerLoadPage(MyFriendActivity activity) {
        activity.loadPage();
    }

    public static void showMessage(MyFriendActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void showToast(MyFriendActivity activity, String message) {
        app.util.MessageUtils.showToast(message);
    }

    public static void triggerSearch(MyFriendActivity activity) {
        activity.search();
    }

    public static void onFriendClick(MyFriendActivity activity, int position) {
        activity.toggleSelection(position);
    }
}
