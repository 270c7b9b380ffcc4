/*
 * Lists the rounds of one game as downloadable courses and lets the user download selected rounds,
 * or switch to edit mode and delete finished downloads. onDataReady asks for storage permission.
 * initViews builds the lists and adapter, then binds DownloadService. setRounds fills the lists
 * and matches the service's active and completed items to rounds by course id. Four pieces of
 * state are shared by all methods: allRounds, visibleRounds (the adapter's backing list),
 * selectedRounds, and downloadItems keyed by course id. The static accessors let the separate
 * listener classes drive these steps and read this state.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.annotation.NonNull;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameRoundVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.dialog.ConfirmDialog;
import app.game.listener.GameDownloadBackListener;
import app.game.listener.GameDownloadConfirmListener;
import app.game.listener.GameDownloadDialogListener;
import app.game.listener.GameDownloadExitListener;
import app.game.listener.GameDownloadItemListener;
import app.game.listener.GameDownloadProgressUpdater;
import app.game.listener.GameDownloadRoundsCallback;
import app.game.listener.GameDownloadServiceConnection;
import app.game.listener.GameDownloadTaskListener;
import app.game.listener.GameRoundClickListener;
import app.game.listener.GameRoundDownloadClickListener;
import app.http.callbacks.ApiClient;
import app.net.request.task.CacheEntry;
import app.permission.PermissionHelper;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.widget.HeaderBar;
import app.usercenter.download.util.DownloadFiles;
import app.widget.refresh.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 游戏下载
 */
public class GameDownloadActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mListView)
    public ListView listView;
    @BindView(id = R.id.mIvSelectAll)
    public ImageView selectAllIcon;
    @BindView(id = R.id.mTvSelectAll)
    public TextView selectAllText;
    @BindView(id = R.id.mTvAction)
    public TextView actionText;

    /**
     * Created in onDataReady; permission results are forwarded only after it exists.
     */
    public PermissionHelper permissionHelper;
    /**
     * Drives the select-all icon. It is cleared by every deselect, set by toggleRoundSelection
     * once the selection covers every visible round, and set by toggleSelectAll when at least one
     * round qualified.
     */
    public boolean allSelected;
    /**
     * false is download mode, showing every round; true is delete mode, showing only rounds whose
     * download info has status 1.
     */
    public boolean editMode = false;

    public String gameId;
    public GameRoundAdapter adapter;
    /**
     * Filled by setRounds; edit mode filters visibleRounds from it, and leaving edit mode restores
     * visibleRounds from it.
     */
    public List<GameRoundVo> allRounds;
    /**
     * Same object the adapter was built on, so it is only changed in place with clear, add and
     * remove and never reassigned.
     */
    public List<GameRoundVo> visibleRounds;
    public List<GameRoundVo> selectedRounds;
    /**
     * Course id → download item for rounds the service already knows about. A missing key makes
     * the row show as not downloaded.
     */
    public LongSparseArray<DownloadItem> downloadItems;

    public ServiceConnection serviceConnection;
    /**
     * Set only through setDownloadBinder and null until then; the download, delete and round-state
     * actions check it first.
     */
    public DownloadService.DownloadBinder downloadBinder;
    /**
     * Replaced on every setRounds call; onDestroy unregisters only the latest one.
     */
    public DownloadService.DownloadCallback downloadCallback;

    public static void start(Context context, String gameId) {
        Intent intent = new Intent(context, GameDownloadActivity.class);
        intent.putExtra("gameId", gameId);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.game_download_activity);
    }

    public final void performAction() {
        if (editMode) {
            confirmDelete();
        } else {
            downloadSelected();
        }
    }

    //操作状态切换
    public final void toggleEditMode() {
        // Leaving edit mode restores every round. Entering edit mode keeps only rounds whose item
        // has info with status 1. Example: 5 rounds, 2 of them status 1, so the edit list shows 2.
        // Selection is cleared both ways, because selected rounds may not be visible anymore.
        if (editMode) {
            editMode = false;
            allSelected = false;
            header.setRightText(getString(R.string.game_download_activity_002));
            visibleRounds.clear();
            visibleRounds.addAll(allRounds);
            selectedRounds.clear();
            refreshUi();
        } else {
            editMode = true;
            allSelected = false;
            header.setRightText(getString(R.string.game_download_activity_012));
            visibleRounds.clear();
            for (GameRoundVo round : allRounds) {
                if (round == null) {
                    continue;
                }
                DownloadItem item = downloadItems.get(round.getCourseId());
                if (item == null) {
                    continue;
                }
                DownloadInfo info = item.getDownloadInfo();
                if (info == null) {
                    continue;
                }
                if (info.getStatus() != 1) {
                    continue;
                }
                visibleRounds.add(round);
            }
            selectedRounds.clear();
            refreshUi();
        }
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode and stays on the screen.
        if (editMode) {
            toggleEditMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mIvSelectAll:
            case R.id.mTvSelectAll:
                toggleSelectAll();
                break;
            case R.id.mTvAction:
                performAction();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (downloadBinder != null) {
            downloadBinder.unregisterCallback(downloadCallback);
        }

        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //全选状态切换
    public final void toggleSelectAll() {
        // With nothing visible there is nothing to select, and the UI is left as it is.
        if (visibleRounds.size() == 0) {
            return;
        }
        if (allSelected) {
            allSelected = false;
            selectedRounds.clear();
        } else {

            // In edit mode every visible round qualifies. In download mode only rounds with a
            // valid URL and no existing item qualify. Example: 4 visible, 1 with an invalid URL
            // and 1 already downloaded, so 2 are selected.
            if (editMode) {
                selectedRounds.clear();
                selectedRounds.addAll(visibleRounds);
            } else {
                selectedRounds.clear();
                for (GameRoundVo round : visibleRounds) {
                    if (round == null) {
                        continue;
                    }
                    if (!DownloadFiles.isValidDownloadUrl(round.getCourseDetailVo())) {
                        continue;
                    }
                    DownloadItem item = downloadItems.get(round.getCourseId());
                    if (item != null) {
                        continue;
                    }
                    selectedRounds.add(round);
                }
            }
            // If no round qualified, select-all stays off and message 013 is shown.
            allSelected = !selectedRounds.isEmpty();
            if (!allSelected) {
                showMessage(getString(R.string.game_download_activity_013));
            }

        }
        refreshUi();
    }

    //确认删除对话框
    public final void confirmDelete() {
        // Without a bound service or a selection, no dialog opens; the confirm listener is built
        // with this activity.
        if (downloadBinder == null) {
            showMessage(getString(R.string.game_download_activity_014));
            return;
        }

        if (selectedRounds.isEmpty()) {
            return;
        }

        new ConfirmDialog(this, getString(R.string.game_download_activity_015), getString(R.string.game_download_activity_016),
                new GameDownloadConfirmListener(this)).show();
    }

    //删除监听
    public final void deleteSelected() {
        if (downloadBinder == null) {
            showMessage(getString(R.string.game_download_activity_014));
            return;
        }

        if (selectedRounds.isEmpty()) {
            return;
        }

        // 终止下载中的任务
        for (GameRoundVo round : selectedRounds) {
            if (round == null) {
                continue;
            }
            DownloadItem item = downloadItems.get(round.getCourseId());
            if (item == null) {
                continue;
            }
            downloadBinder.getManager().cancel(item);
        }

        // 从已完成任务列表中移除选择项以及对应的数据库数据
        List<DownloadItem> completed = downloadBinder.getCompletedItems();
        // A null completed list is replaced by an empty local one, so the removals below do
        // nothing to it.
        if (completed == null) {
            completed = new ArrayList<>();
        }
        for (GameRoundVo round : selectedRounds) {
            if (round == null) {
                continue;
            }
            DownloadItem item = downloadItems.get(round.getCourseId());
            if (item == null) {
                continue;
            }

            // Dropping the round from downloadItems makes it show as not downloaded in download
            // mode.
            visibleRounds.remove(round);
            downloadItems.remove(round.getCourseId());
            completed.remove(item);

            // 删除数据库中的记录
            DownloadInfo info = item.getDownloadInfo();
            // With no info, the item is already out of the lists, but no files or database records
            // are touched.
            if (info == null) {
                continue;
            }
            CacheEntry entry = item.getDownloadController();
            if (entry != null) {
                entry.cancel();
            }
            // The item's folder is deleted recursively before its database record is removed.
            FileUtils2.deleteRecursively(new File(info.getFolder()));
            DbHelper.delete2(info);
        }

        //重置选择
        allSelected = false;
        selectedRounds.clear();
        refreshUi();
    }

    //下载监听
    public final void downloadSelected() {
        if (downloadBinder == null) {
            showMessage(getString(R.string.game_download_activity_017));
            return;
        }

        if (selectedRounds.isEmpty()) {
            return;
        }

        for (GameRoundVo round : selectedRounds) {
            if (round == null) {
                continue;
            }
            // Rounds are skipped for a null round, a null course, an invalid URL, or a null item
            // from createDownloadItem. Each created item is stored under the round's course id, so
            // refreshUi shows it on that row.
            CourseVo node = round.getCourseDetailVo();
            if (node == null) {
                continue;
            }
            if (!DownloadFiles.isValidDownloadUrl(round.getCourseDetailVo())) {
                continue;
            }
            DownloadItem item = downloadBinder.createDownloadItem(node, null);
            if (item == null) {
                continue;
            }
            downloadItems.put(round.getCourseId(), item);
        }

        allSelected = false;
        selectedRounds.clear();
        refreshUi();
    }

    public final void fetchGameRounds() {
        ApiClient.loadGameRounds(gameId, new GameDownloadRoundsCallback(this));
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        permissionHelper = new PermissionHelper(this);
        // The listener receives this activity and handles the permission outcome.
        permissionHelper.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new GameDownloadDialogListener(this));
    }

    public final void initViews() {
        // The right text 002 is the same label that toggleEditMode sets when leaving edit mode.
        header.setupWithRightText(getString(R.string.game_download_activity_001), getString(R.string.game_download_activity_002), new GameDownloadBackListener(this));
        showLoading();
        gameId = getIntent().getStringExtra("gameId");

        selectAllIcon.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        actionText.setOnClickListener(this);

        // Every list and the adapter are created here, and the other methods use them without null
        // checks, so this must run before setRounds or refreshUi.
        downloadItems = new LongSparseArray<>();
        selectedRounds = new ArrayList<>();
        visibleRounds = new ArrayList<>();
        allRounds = new ArrayList<>();
        adapter = new GameRoundAdapter(this, visibleRounds);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.mEmptyView));

        // 绑定下载服务
        serviceConnection = new GameDownloadServiceConnection(this);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives through this
        // connection object.
        bindService(new Intent(this, DownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public final void refreshUi() {
        adapter.notifyDataSetChanged();
        selectAllIcon.setImageResource(allSelected ? R.drawable.v4_pic_course_icon_selected : R.drawable.v4_pic_course_icon_unselected);
        // Example: edit mode with 3 selected shows string 018 followed by "(3)".
        actionText.setText(getString(editMode ? R.string.game_download_activity_018 : R.string.game_download_activity_019) + "(" + selectedRounds.size() + ")");
    }

    //单项选择状态切换
    public final void toggleRoundSelection(GameRoundVo round) {
        if (round == null) {
            return;
        }
        // Tapping a selected round deselects it and always clears select-all.
        if (selectedRounds.contains(round)) {
            selectedRounds.remove(round);
            allSelected = false;
            refreshUi();
            return;
        }
        // Download mode refuses an invalid URL with message 009, and silently ignores a round that
        // already has an item. Edit mode accepts any visible round.
        if (!editMode) {
            if (!DownloadFiles.isValidDownloadUrl(round.getCourseDetailVo())) {
                showMessage(getString(R.string.game_download_activity_009));
                return;
            }
            if (downloadItems.get(round.getCourseId()) != null) {
                return;
            }
        }
        selectedRounds.add(round);
        // Example: 2 visible rounds, and selecting the second makes 2 == 2, so select-all turns
        // on.
        if (selectedRounds.size() == visibleRounds.size()) {
            allSelected = true;
        }
        refreshUi();
    }

    //Adapter
    public class GameRoundAdapter extends SimpleListAdapter<GameRoundVo> {
        // Owning screen, for the listeners created by this adapter
        public final GameDownloadActivity activity = GameDownloadActivity.this;

        public GameRoundAdapter(Context context, List<GameRoundVo> items) {
            super(context, items, R.layout.game_download_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, final GameRoundVo item, int position) {
            View root = holder.findView(R.id.mLayoutRoot);
            TextView game = (TextView) holder.findView(R.id.mTvGameName);
            ImageView checked = (ImageView) holder.findView(R.id.mIvChecked);
            ImageView image = (ImageView) holder.findView(R.id.mIvImage);
            TextView title = (TextView) holder.findView(R.id.mTvTitle);
            View downloadMenu = holder.findView(R.id.mLayoutDownloadMenu);
            TextView desc = (TextView) holder.findView(R.id.mTvDesc);
            TextView size = (TextView) holder.findView(R.id.mTvSize);

            CourseVo course = item.getCourseDetailVo();
            // A row with no course is hidden and gets no listeners or tags.
            if (course == null) {
                root.setVisibility(View.GONE);
                return;
            }
            root.setVisibility(View.VISIBLE);
            final DownloadItem downloadItem = downloadItems.get(item.getCourseId());
            // The game name shows only when the quest id differs from the row above. Example: rows
            // with quests A, A, B show the name on rows 0 and 2.
            if (position > 0 && item.getQuestId() == ((GameRoundVo) getItem(position - 1)).getQuestId()) {
                game.setVisibility(View.GONE);
            } else {
                game.setVisibility(View.VISIBLE);
                String gameName = item.getParentName() + " - " + item.getName();
                game.setText(gameName);
            }

            ImageLoader.loadPlaceholderImage(image, course.getMiddleIcon());
            title.setText(course.getTitle());
            boolean available = DownloadFiles.isValidDownloadUrl(item.getCourseDetailVo());
            // Icon priority: selected first, then unavailable, then edit mode, then already has an
            // item, and unselected otherwise.
            if (selectedRounds.contains(item)) {
                checked.setImageResource(R.drawable.v4_pic_course_icon_selected);
            } else if (!available) {
                checked.setImageResource(R.drawable.v4_pic_game2_icon_unselect);
            } else if (editMode) {
                checked.setImageResource(R.drawable.v4_pic_course_icon_unselected);
            } else if (downloadItems.get(item.getCourseId()) != null) {
                checked.setImageResource(R.drawable.v4_pic_game2_icon_unselect);
            } else {
                checked.setImageResource(R.drawable.v4_pic_course_icon_unselected);
            }

            root.setOnClickListener(new GameRoundClickListener(this, item));
            downloadMenu.setOnClickListener(new GameRoundDownloadClickListener(this, item, holder));

            if (downloadItem != null) {
                // The tag stores the item's string so bindDownloadItem can tell whether this
                // recycled holder still shows the same item. Rows without an item store the
                // round's string instead, which will not match.
                holder.setTag2(R.id.mLayoutRoot, downloadItem.toString());
                bindDownloadItem(downloadItem, holder);
                if (downloadItem.getDownloadCallback() != null) {
                    // A new task listener tied to this holder is set on each bind, so updates go
                    // to the holder now showing the item.
                    downloadItem.getDownloadCallback().setListener(new GameDownloadTaskListener(this, holder));
                }
            } else {
                if (available) {
                    desc.setText(getString(R.string.game_download_activity_003));
                } else {
                    desc.setText(getString(R.string.game_download_activity_004));
                }
                size.setVisibility(View.GONE);
                downloadMenu.setVisibility(View.GONE);
                holder.setTag2(R.id.mLayoutRoot, item.toString());
            }
        }
    }

    //下载监听信息
    public final void bindDownloadItem(final DownloadItem item, final ViewHolder holder) {

        View downloadMenu = holder.findView(R.id.mLayoutDownloadMenu);
        TextView desc = (TextView) holder.findView(R.id.mTvDesc);
        TextView size = (TextView) holder.findView(R.id.mTvSize);

        if (item == null) {
            return;
        }
        DownloadInfo info = item.getDownloadInfo();
        if (info == null) {
            return;
        }
        // If the holder has since been rebound to another row, its tag no longer matches and
        // nothing is drawn.
        Object tag = holder.getTag2(R.id.mLayoutRoot);
        if (!CommonUtils.equalsNullSafe((String) tag, item.toString())) {
            return;
        }
        // Status 1 hides the download menu and shows the formatted file size.
        if (info.getStatus() == 1) {
            downloadMenu.setVisibility(View.GONE);
            desc.setText(getString(R.string.game_download_activity_005));
            size.setVisibility(View.VISIBLE);
            size.setText(CommonUtils.formatFileSize(info.getFileSize()));
            return;
        }

        desc.setText(getString(R.string.game_download_activity_006));
        size.setVisibility(View.GONE);
        downloadMenu.setVisibility(View.VISIBLE);
        // For any other status, a progress updater for this holder and info is run on the UI
        // thread.
        runOnUiThread(new GameDownloadProgressUpdater(this, holder, info));
    }


    public final void setRounds(List<GameRoundVo> rounds) {
        //保存列表
        allRounds.clear();
        // rounds must not be null; applyRounds guarantees that.
        allRounds.addAll(rounds);
        //默认列表
        visibleRounds.clear();
        visibleRounds.addAll(rounds);

        downloadCallback = new GameDownloadItemListener(this);

        // 注册下载服务回调
        if (downloadBinder != null) {
            // The callback is registered only when the service is already bound; without a binder,
            // no rounds are matched to items.
            downloadBinder.registerCallback(downloadCallback);

            // Each round checks active items first, then completed items, matching on the course
            // id of each item's info; the first match wins. Rounds with no match get no entry.
            for (GameRoundVo round : allRounds) {
                if (round == null) {
                    continue;
                }
                CourseVo node = round.getCourseDetailVo();
                if (node == null) {
                    continue;
                }
                DownloadItem item = null;
                List<DownloadItem> activeItems = downloadBinder.getActiveItems();
                if (activeItems != null) {
                    for (DownloadItem task : activeItems) {
                        if (task == null) {
                            continue;
                        }
                        DownloadInfo info = task.getDownloadInfo();
                        if (info == null) {
                            continue;
                        }
                        CourseVo course = info.getCourse();
                        if (course == null) {
                            continue;
                        }
                        if (CommonUtils.equalsNullSafe(node.getCourseId(), course.getCourseId())) {
                            item = task;
                            break;
                        }
                    }
                }
                // 检查是否存在于已完成下载列表
                if (item == null) {
                    List<DownloadItem> completed = downloadBinder.getCompletedItems();
                    if (completed != null) {
                        for (DownloadItem task : completed) {
                            if (task == null) {
                                continue;
                            }
                            DownloadInfo info = task.getDownloadInfo();
                            if (info == null) {
                                continue;
                            }
                            CourseVo course = info.getCourse();
                            if (course == null) {
                                continue;
                            }
                            if (CommonUtils.equalsNullSafe(node.getCourseId(), course.getCourseId())) {
                                item = task;
                                break;
                            }
                        }
                    }
                }
                if (item != null) {
                    downloadItems.put(round.getCourseId(), item);
                }
            }
        }
        refreshUi();
        dismissProgressDialog();
    }

    //判断状态
    public final void bindRoundState(GameRoundVo item, ViewHolder holder) {
        // Any missing piece (binder, round, item or info) shows message 010.
        if (downloadBinder == null || item == null) {
            showMessage(getString(R.string.game_download_activity_010));
            return;
        }
        DownloadItem downloadItem = downloadItems.get(item.getCourseId());
        if (downloadItem == null) {
            showMessage(getString(R.string.game_download_activity_010));
            return;
        }
        final DownloadInfo info = downloadItem.getDownloadInfo();
        if (info == null) {
            showMessage(getString(R.string.game_download_activity_010));
            return;
        }
        // Each status takes a different branch. Status 1 only redraws. Status 0 cancels the
        // controller, saves status 2, cancels in the manager, and calls release(1) and
        // addPermits(1). Statuses 2 and 3 save status 4, start the item and add a permit. Status 4
        // only adds a permit. Any other status shows message 011.
        if (info.getStatus() == 1) {
            //下载完成
            bindDownloadItem(downloadItem, holder);
        } else if (info.getStatus() == 0) {
            // 下载中->取消
            CacheEntry entry = downloadItem.getDownloadController();
            if (entry != null) {
                entry.cancel();
            }
            info.setStatus(2);
            DbHelper.saveOrUpdate2(info);
            downloadBinder.getManager().cancel(downloadItem);
            downloadBinder.getManager().release(1);
            downloadBinder.getManager().addPermits(1);
            bindDownloadItem(downloadItem, holder);
        } else if (info.getStatus() == 2 || info.getStatus() == 3) {
            // 重新开始
            info.setStatus(4);
            DbHelper.saveOrUpdate2(info);
            downloadBinder.startItem(downloadItem);
            downloadBinder.getManager().addPermits(1);
            bindDownloadItem(downloadItem, holder);
        } else if (info.getStatus() == 4) {
            // 等待中->立即开始
            downloadBinder.getManager().addPermits(1);
            bindDownloadItem(downloadItem, holder);
        } else {
            showMessage(getString(R.string.game_download_activity_011));
        }
    }

    public final void showPermissionDialog() {
        String title = getString(R.string.scho_permission_001);
        // The message embeds the app name.
        String msg = getString(R.string.scho_permission_002, getString(R.string.app_name));
        // The dialog's confirm action is handled by GameDownloadExitListener with this activity.
        ConfirmDialog dialog = new ConfirmDialog(this, title, msg, new GameDownloadExitListener(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(getString(R.string.scho_permission_004));
        dialog.show();
    }

    // Accessors used by the helper classes of this screen.
    public static ListView getListView(GameDownloadActivity owner) {
        return owner.listView;
    }

    public static void setDownloadBinder(GameDownloadActivity owner, DownloadService.DownloadBinder value) {
        owner.downloadBinder = value;
    }

    public static void showMessage(GameDownloadActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void switchEditMode(GameDownloadActivity owner) {
        owner.toggleEditMode();
    }

    public static void removeSelected(GameDownloadActivity owner) {
        owner.deleteSelected();
    }

    public static void callInitViews(GameDownloadActivity owner) {
        owner.initViews();
    }

    public static void callPermissionDialog(GameDownloadActivity owner) {
        owner.showPermissionDialog();
    }

    public static GameDownloadActivity getHostActivity(GameDownloadActivity owner) {
        return owner;
    }

    public static void callRefreshUi(GameDownloadActivity owner) {
        owner.refreshUi();
    }

    public static void applyRounds(GameDownloadActivity owner, List<GameRoundVo> rounds) {
        // A null list from the server is replaced by an empty one, so setRounds clears both lists
        // instead of failing on addAll.
        owner.setRounds(rounds == null ? new ArrayList<GameRoundVo>() : rounds);
    }

    public static void selectRound(GameDownloadActivity owner, GameRoundVo round) {
        owner.toggleRoundSelection(round);
    }

    public static void bindRound(GameDownloadActivity owner, GameRoundVo round, ViewHolder holder) {
        owner.bindRoundState(round, holder);
    }

    public static void loadRounds(GameDownloadActivity owner) {
        owner.fetchGameRounds();
    }

    public static void bindItem(GameDownloadActivity owner, DownloadItem item, ViewHolder holder) {
        owner.bindDownloadItem(item, holder);
    }
}
