/*
 * Shows one user's profile header (avatar, name, and share, appraise and coin counts) above a
 * paged list of that user's library items. initData takes a UserLibraryCelebrityVo from the "user"
 * extra and gets the user from it. onDataReady runs initView to build the header and adapter and
 * then requests the first page only when a user was found. The static accessors let code outside
 * the class move page up or down, read the results and list, end the refresh state and start
 * another load.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryCelebrityVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.library.ui.LibraryListAdapter;
import app.lanromex.callback.StudentInfoLoadCallback;
import app.lanromex.callback.StudentInfoNavCallback;
import app.lanromex.callback.StudentInfoRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class StudentInfoActivity extends BaseActivity2 {
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.lv_data)
    public RefreshListView resultList;
    public LibraryListAdapter adapter;
    public List<UserLibraryVo> results = new ArrayList<UserLibraryVo>();
    /**
     * Null when the extra is missing or the celebrity holds no user; initView and onDataReady both
     * check it before use.
     */
    public User user;
    public UserLibraryCelebrityVo celebrity;
    /**
     * Page to request next; nextPage and prevPage change it and return the new value.
     */
    public int page = 1;
    public int pageSize = 20;

    // 用户信息头部
    public View headerView;
    public LinearLayout userHeaderLayout;
    public ImageView userIcon;
    public TextView usernameText;
    public TextView dataNumText;
    public TextView dataUpText;
    public TextView dataAwardText;

    @Override
    public void initData() {
        super.initData();
        // getSerializableExtra returns null when the extra is absent, and user then stays null.
        celebrity = (UserLibraryCelebrityVo) getIntent().getSerializableExtra("user");
        if (celebrity != null) {
            user = celebrity.getUser();
        }
    }

    public final void initView() {
        // On this path the adapter stays null and the header is never added to the list.
        if (user == null) {
            showMessage(getString(R.string.student_info_activity_001));
            return;
        } else {
            // The title is formatted with the user's nickname, and the right-hand image uses the
            // search icon.
            header.setupWithRightImage(getString(R.string.student_info_activity_002, user.getNickName()), R.drawable.v4_pic_theme_icon_search, new StudentInfoNavCallback(this));
        }

        headerView = getLayoutInflater().inflate(R.layout.header_students_info, null);
        userHeaderLayout = (LinearLayout) headerView.findViewById(R.id.ll_user_header);
        userIcon = (ImageView) headerView.findViewById(R.id.iv_user_icon);
        usernameText = (TextView) headerView.findViewById(R.id.tv_username);
        dataNumText = (TextView) headerView.findViewById(R.id.tv_data_num);
        dataUpText = (TextView) headerView.findViewById(R.id.tv_data_up);
        dataAwardText = (TextView) headerView.findViewById(R.id.tv_data_award);

        userHeaderLayout.setBackgroundColor(ThemeUtils.getAccentColor());

        // Each count is formatted by CommonUtils.formatCount and wrapped in a font tag that
        // Html.fromHtml renders as coloured text inside the string resource.
        dataNumText.setText(Html.fromHtml(getString(R.string.student_info_activity_003, "<font color=#168be1>" + CommonUtils.formatCount(context, celebrity.getShareCount(), 1) + "</font>")));
        dataUpText.setText(Html.fromHtml(getString(R.string.student_info_activity_004, "<font color=#168be1>" + CommonUtils.formatCount(context, celebrity.getAppraiseCount(), 1) + "</font>")));
        // The coin count is a string; null or non-numeric text is shown as zero.
        dataAwardText.setText(Html.fromHtml(getString(R.string.student_info_activity_005, "<font color=#168be1>" + CommonUtils.formatCount(context, parseCoinCount(celebrity.getCoinCount()), 1) + "</font>")));
        ImageLoader.loadHeadImage(userIcon, user.getAvasterURL(), user.getSex());
        usernameText.setText(user.getNickName());

        adapter = new LibraryListAdapter(context, results);
        resultList.setAdapter(adapter);
        resultList.setEmptyView(3);

        // Added after setAdapter, unlike the other screens, which add their header first.
        resultList.addHeaderView(headerView);
        resultList.setRefreshListener(new StudentInfoRefreshListener(this));

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.student_info_activity);
    }

    public final void loadResults() {
        // The loading dialog is shown before every request, including refreshes and later pages.
        MessageUtils.showLoading(context);
        StudentInfoLoadCallback callback = new StudentInfoLoadCallback(this);

        // Always asks for this user's items with sourceType 1, filter -1, an empty keyword and
        // "new" order; user must be non-null because its id is read here.
        ApiClient.getUserLibraries(page, pageSize, 1, -1, "", String.valueOf(user.getUserId()), "new", "", callback);
    }

    /**
     * Ends both the pull-to-refresh and the load-more states and shows the footer again.
     */
    public final void finishRefresh() {
        resultList.finishRefresh();
        resultList.finishLoadMore();
        resultList.showFooter();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();
        // without a user there is nothing to ask for: only the message shows
        if (user != null) {
            loadResults();
        }
    }

    /**
     * "42" gives 42, while null, "12a" and " 7" (leading space) all throw NumberFormatException
     * and give 0.
     */
    private static long parseCoinCount(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- accessors used by the helper classes ----

    public static LibraryListAdapter getAdapter(StudentInfoActivity activity) { return activity.adapter; }
    public static int getPage(StudentInfoActivity activity) { return activity.page; }
    public static int getPageSize(StudentInfoActivity activity) { return activity.pageSize; }
    public static RefreshListView getResultList(StudentInfoActivity activity) { return activity.resultList; }
    public static List<UserLibraryVo> getResults(StudentInfoActivity activity) { return activity.results; }
    public static int setPage(StudentInfoActivity activity, int v) { return activity.page = v; }
    public static Context contextOf(StudentInfoActivity activity) { return activity; }
    public static int nextPage(StudentInfoActivity activity) { return ++activity.page; }
    public static int prevPage(StudentInfoActivity activity) { return --activity.page; }
    public static void finishRefreshFrom(StudentInfoActivity activity) { activity.finishRefresh(); }
    public static void triggerLoad(StudentInfoActivity activity) { activity.loadResults(); }
    public static User getUser(StudentInfoActivity activity) { return activity.user; }
}
