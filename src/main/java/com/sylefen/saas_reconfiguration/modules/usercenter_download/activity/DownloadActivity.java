/*
 * Shows a user's course downloads in two tabs, one for downloaded and one for downloading, both
 * filled from a bound DownloadService binder that also owns the task queue. initView sets up the
 * adapter over the shared downloadItems list and binds the service, and the connection helper
 * hands the binder back through setDownloadService. Until that happens, refreshList and the tab
 * switches cannot run. Edit mode collects selectedItems, and the start, stop and delete actions
 * apply to them, save each DownloadInfo status through DbHelper and adjust the queue's permits.
 * Notices from RedPointManager and EventBus drive the tab badge and the per-row dots, and helper
 * listener classes reach the activity's state through the static accessors at the end.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter_download.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.widget.HeaderBar;
import app.dialog.ConfirmDialog;
import app.widget.refresh.ViewHolder;
import app.permission.PermissionHelper;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.study.course.CourseUtils;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.navigation.RedPointManager;
import app.net.request.task.CacheEntry;
import app.download.ui.DownloadBackListener;
import app.download.ui.DownloadPanelListener;
import app.download.ui.TabSelectListener;
import app.download.ui.DownloadServiceConnection;
import app.download.ui.DownloadExitListener;
import app.download.ui.DownloadItemListener;
import app.download.ui.DownloadItemViewUpdater;
import app.download.ui.DownloadRetryListener;
import app.download.ui.DownloadProgressListener;
import app.download.ui.DownloadItemClickListener;
import app.download.ui.DownloadItemActionListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DownloadActivity extends BaseActivity2 {
    @BindView(
            id = R.id.mHeader
    )
    public HeaderBar header;
    @BindView(
            id = R.id.mTabSelectorView
    )
    public V4_TabSelectorView_Second tabSelector;
    @BindView(
            id = R.id.mListView
    )
    public ListView listView;
    @BindView(
            id = R.id.mLayoutMenu
    )
    public View layoutMenu;
    @BindView(
            id = R.id.mIvSelectAll
    )
    public ImageView selectAllIcon;
    @BindView(
            id = R.id.mTvSelectAll
    )
    public TextView selectAllText;
    @BindView(
            id = R.id.mTvStart
    )
    public TextView startButton;
    @BindView(
            id = R.id.mTvStop
    )
    public TextView stopButton;
    @BindView(
            id = R.id.mTvDelete
    )
    public TextView deleteButton;
    /**
     * Created in initView. onDestroy unbinds it only when it is non-null, so an activity destroyed
     * before initView never calls unbindService.
     */
    public ServiceConnection serviceConnection;
    /**
     * Null until the connection helper stores the binder via setDownloadService. The action
     * methods check it and show a message when it is null, but refreshList, showDownloading and
     * showDownloaded call it directly.
     */
    public DownloadService.DownloadBinder downloadService;
    /**
     * The same instance is added in registerDownloadListener and removed in onDestroy, so it must
     * not be replaced between those calls.
     */
    public DownloadService.DownloadCallback downloadListener;
    /**
     * Bound once in initView to downloadItems; it reads editMode, downloadedTab, selectedItems and
     * redPointList from this activity on every row bind.
     */
    public DownloadAdapter adapter;
    /**
     * The only list the adapter holds. refreshList and the tab switches clear and refill it in
     * place rather than replacing it, so the adapter keeps seeing the same instance.
     */
    public List<DownloadItem> downloadItems;
    /**
     * Holds items chosen in edit mode. toggleEditMode clears it on entry and on exit, so a
     * selection never survives a mode change.
     */
    public List<DownloadItem> selectedItems;
    /**
     * Starts from a RedPointManager query in initView, grows through RedPointListVo events and
     * shrinks through RedPointBundle events. Rows on the downloaded tab read it to decide whether
     * to show a dot.
     */
    public List<RedPointVo> redPointList;
    public PermissionHelper permissionHelper;
    public boolean editMode;
    /**
     * True selects tab 0; refreshList, the adapter and toggleEditMode all branch on it.
     */
    public boolean downloadedTab;
    /**
     * Second-level notice types that the RedPointBundle handler removes from redPointList.
     */
    public String[] noticeTypes;

    /**
     * downloadedTab starts true, so the first refreshList fills the list with downloaded items,
     * matching selectTab(0) in initView.
     */
    public DownloadActivity() {
        this.editMode = false;
        this.downloadedTab = true;
        this.noticeTypes = new String[]{"DOWNLOADED_NOTICE"};
    }

    /**
     * Does nothing when the downloading tab is already shown. Edit mode is left first, so the
     * selection and menu reset before the list changes. refreshList then clears and refills the
     * list again from the binder.
     */
    public final void showDownloading() {
        if (this.downloadedTab) {
            if (this.editMode) {
                this.toggleEditMode();
            }

            this.downloadedTab = false;
            this.downloadItems.clear();
            List temp = this.downloadService.getDownloadingItems();
            if (temp != null) {
                this.downloadItems.addAll(temp);
            }

            this.refreshList();
        }
    }

    public final void updateTabBadge() {
        // Tab 0 shows its badge when the manager returns at least one notice for this mask, which
        // differs from the mask used to load redPointList.
        this.tabSelector.setRedPointVisible(0, RedPointManager.getNoticesByMask(134217728L).size() > 0);
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves edit mode; a second press closes the activity.
        if (this.editMode) {
            this.toggleEditMode();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The select-all icon and its label share one handler.
            case R.id.mIvSelectAll:
            case R.id.mTvSelectAll:
                this.toggleSelectAll();
                break;
            case R.id.mTvDelete:
                this.confirmDelete();
                break;
            case R.id.mTvStart:
                this.startDownload();
                break;
            case R.id.mTvStop:
                this.stopDownload();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a notice mask for all notices and posts the current redPointList with unread
        // count 1 before this activity unregisters from the bus.
        RedPointManager.clearMaskForAll(503316480L);
        EventBus.getDefault().post(new RedPointBundle(1, this.redPointList));
        EventBus.getDefault().unregister(this);
        // The callback is removed from the binder before unbinding, and each step is skipped when
        // its object was never set.
        if (this.downloadService != null) {
            this.downloadService.removeCallback(this.downloadListener);
        }

        if (this.serviceConnection != null) {
            this.unbindService(this.serviceConnection);
        }

    }

    public void onEventMainThread(RedPointListVo eventBus) {
        // Null events and empty notice lists are ignored. The adapter is refreshed only on the
        // downloaded tab, because only that tab draws row dots; the tab badge is recomputed either
        // way.
        if (eventBus != null && !CommonUtils.isCollectionEmpty(eventBus.getRedPoints())) {
            this.redPointList.addAll(eventBus.getRedPoints());
            if (this.downloadedTab) {
                this.adapter.notifyDataSetChanged();
            }

            this.updateTabBadge();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper exists only after onDataReady, so results that arrive earlier go only to the
        // superclass.
        if (this.permissionHelper != null) {
            this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public final void toggleEditMode() {
        // Both branches clear the selection and refresh the buttons; they differ in the header
        // text and in whether the bottom menu is shown.
        if (this.editMode) {
            this.editMode = false;
            this.header.setRightText(this.getString(R.string.download_activity_002));
            this.selectedItems.clear();
            this.refreshButtons();
            this.layoutMenu.setVisibility(View.GONE);
        } else {
            this.editMode = true;
            this.header.setRightText(this.getString(R.string.download_activity_005));
            this.selectedItems.clear();
            this.refreshButtons();
            this.layoutMenu.setVisibility(View.VISIBLE);
            // Start and stop appear only on the downloading tab, while delete stays available on
            // both.
            if (this.downloadedTab) {
                this.startButton.setVisibility(View.GONE);
                this.stopButton.setVisibility(View.GONE);
            } else {
                this.startButton.setVisibility(View.VISIBLE);
                this.stopButton.setVisibility(View.VISIBLE);
            }
        }

    }

    public final void toggleSelectAll() {
        // Compares counts, not contents. With 5 items and 3 selected, all 5 become selected; with
        // 5 of 5 selected, the selection is cleared; with an empty list nothing changes.
        int itemCount = this.downloadItems.size();
        if (itemCount != 0) {
            if (itemCount != this.selectedItems.size()) {
                this.selectedItems.clear();
                this.selectedItems.addAll(this.downloadItems);
            } else {
                this.selectedItems.clear();
            }

            this.refreshButtons();
            this.deleteButton.setText(this.getString(R.string.download_activity_010, new Object[]{Integer.valueOf(this.selectedItems.size())}));
        }
    }

    public final void startDownload() {
        // A missing binder shows a message. An empty selection does nothing and leaves edit mode
        // on.
        if (this.downloadService == null) {
            this.showMessage(this.getString(R.string.download_activity_013));
        } else if (!this.selectedItems.isEmpty()) {
            Iterator iterator = this.selectedItems.iterator();

            while (iterator.hasNext()) {
                DownloadItem item = (DownloadItem) iterator.next();
                DownloadInfo info = item.getDownloadInfo();
                // Items without a DownloadInfo are skipped silently. For the others, status 4 is
                // written and saved before the item is handed to the service.
                if (info != null) {
                    info.setStatus(4);
                    DbHelper.saveOrUpdate2(info);
                    this.downloadService.addTask(item);
                }
            }

            // The list is reloaded from the binder, and then edit mode is left, which also clears
            // the selection.
            this.refreshList();
            this.toggleEditMode();
        }
    }

    public final void stopDownload() {
        if (this.downloadService == null) {
            this.showMessage(this.getString(R.string.download_activity_014));
        } else if (!this.selectedItems.isEmpty()) {
            // The first pass removes every selected item from the task queue before any controller
            // is stopped.
            Iterator iterator = this.selectedItems.iterator();

            while (iterator.hasNext()) {
                this.downloadService.getTaskQueue().cancel((DownloadItem) iterator.next());
            }

            // Counts only controllers that were running and got stopped. With 3 selected items of
            // which 2 are running, release(2) and addPermits(2) follow.
            int index = 0;
            Iterator itemIterator = this.selectedItems.iterator();

            while (itemIterator.hasNext()) {
                DownloadItem item = (DownloadItem) itemIterator.next();
                CacheEntry controller = item.getDownloadController();
                if (controller != null && controller.isRunning()) {
                    controller.stop();
                    ++index;
                }

                DownloadInfo info = item.getDownloadInfo();
                // Items already at status 1 keep it; every other item with info is set to 2 and
                // saved.
                if (info != null && info.getStatus() != 1) {
                    info.setStatus(2);
                    DbHelper.saveOrUpdate2(info);
                }
            }

            this.downloadService.getTaskQueue().release(index);
            this.downloadService.getTaskQueue().addPermits(index);
            this.refreshList();
            this.toggleEditMode();
        }
    }

    public final void initView() {
        // Tab 0 shows downloaded items and tab 1 shows downloading items, matching the
        // downloadedTab checks elsewhere.
        this.tabSelector.setTabs(new String[]{this.getString(R.string.download_activity_003), this.getString(R.string.download_activity_004)}, null, new TabSelectListener(this));
        this.selectAllIcon.setOnClickListener(this);
        this.selectAllText.setOnClickListener(this);
        this.startButton.setOnClickListener(this);
        this.stopButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        // Dots for individual rows come from this mask, while the tab badge uses a different one.
        this.redPointList = RedPointManager.getNoticesByMask(268435456L);
        this.downloadItems = new ArrayList();
        this.selectedItems = new ArrayList();
        // The adapter gets the same list instance that refreshList later refills, so it must be
        // created after downloadItems.
        this.adapter = new DownloadAdapter(this, this.downloadItems);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(this.findViewById(R.id.mEmptyView));
        this.serviceConnection = new DownloadServiceConnection(this);
        // The loading indicator stays up until the connection helper dismisses it through
        // hideLoading.
        this.showLoading();
        // Flag 1 is Context.BIND_AUTO_CREATE, so binding starts the service if it is not running.
        // The binder arrives later through the connection helper.
        this.bindService(new Intent(this, DownloadService.class), this.serviceConnection, 1);
        this.updateTabBadge();
        // Hides tab 0's badge right after updateTabBadge may have shown it, and clears its notice
        // mask.
        this.selectTab(0);
    }

    public final void refreshList() {
        // Requires a bound binder. The visible list comes from the getter matching the current
        // tab.
        this.downloadItems.clear();
        this.downloadItems.addAll(this.downloadedTab ? this.downloadService.getDownloadedItems() : this.downloadService.getDownloadingItems());
        this.refreshButtons();
        // Both tab titles are rewritten with their item counts on every refresh, whichever tab is
        // shown.
        this.tabSelector.setTabText(0, this.getString(R.string.download_activity_006, new Object[]{Integer.valueOf(this.downloadService.getDownloadedItems().size())}));
        this.tabSelector.setTabText(1, this.getString(R.string.download_activity_007, new Object[]{Integer.valueOf(this.downloadService.getDownloadingItems().size())}));
    }

    public final void refreshButtons() {
        // Notifies the adapter first, so the check marks redraw along with the select-all icon.
        this.adapter.notifyDataSetChanged();
        int itemCount = this.downloadItems.size();
        // The icon shows as selected only when the list is non-empty and every item is selected;
        // an empty list always shows it unselected.
        if (itemCount > 0 && itemCount == this.selectedItems.size()) {
            this.selectAllIcon.setImageResource(R.drawable.v4_pic_course_icon_selected);
        } else {
            this.selectAllIcon.setImageResource(R.drawable.v4_pic_course_icon_unselected);
        }

        this.deleteButton.setText(this.getString(R.string.download_activity_010, new Object[]{Integer.valueOf(this.selectedItems.size())}));
    }

    public final void scrollToTop() {
        CommonUtils.scrollListToBottom(this.listView);
    }

    public final void registerDownloadListener() {
        // Does nothing until the binder is set. Otherwise it registers the item callback and fills
        // the list for the current tab.
        if (this.downloadService != null) {
            this.downloadListener = new DownloadItemListener(this);
            this.downloadService.addCallback(this.downloadListener);
            this.refreshList();
        }
    }

    public final void showPermissionDialog() {
        String title = this.getString(R.string.scho_permission_001);
        String content = this.getString(R.string.scho_permission_002, new Object[]{this.getString(R.string.app_name)});
        // The dialog embeds the app name in its message, its confirm action goes to
        // DownloadExitListener, and force-dismiss is turned on.
        ConfirmDialog dialog = new ConfirmDialog(this, title, content, new DownloadExitListener(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(this.getString(R.string.scho_permission_004));
        dialog.show();
    }

    public final void showDownloaded() {
        // Mirrors showDownloading for tab 0. It does nothing when that tab is already shown and
        // leaves edit mode before reloading.
        if (!this.downloadedTab) {
            if (this.editMode) {
                this.toggleEditMode();
            }

            this.downloadedTab = true;
            this.downloadItems.clear();
            List temp = this.downloadService.getDownloadedItems();
            if (temp != null) {
                this.downloadItems.addAll(temp);
            }

            this.refreshList();
        }
    }

    public void onEventMainThread(RedPointBundle redPointBundle) {
        // Only bundles with unread count 1 are handled. selectTab posts one with a null list,
        // which skips the removal here but still recomputes the badge.
        if (redPointBundle != null && redPointBundle.getUnreadCount() == 1) {
            if (!CommonUtils.isCollectionEmpty(redPointBundle.getRedPoints())) {
                // Only notices whose second-level type is in noticeTypes are removed from
                // redPointList.
                List removePoints = RedPointManager.filterBySecondLevelTypes(redPointBundle.getRedPoints(), this.noticeTypes);
                this.redPointList.removeAll(removePoints);
                if (this.downloadedTab) {
                    this.adapter.notifyDataSetChanged();
                }
            }

            this.updateTabBadge();
        }

    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The bus is registered here and unregistered in onDestroy. The notice handlers can
        // therefore run only after this point.
        EventBus.getDefault().register(this);
        // The header's right text starts as the same string that toggleEditMode restores when edit
        // mode is left.
        this.header.setupWithRightText(this.getString(R.string.download_activity_001), this.getString(R.string.download_activity_002), new DownloadBackListener(this));
        this.permissionHelper = new PermissionHelper(this);
        // Storage permission is requested here; what follows the grant or the refusal is decided
        // by DownloadPanelListener.
        this.permissionHelper.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE", new DownloadPanelListener(this));
    }

    @Override
    public void setLayout() {
        this.setContentView(R.layout.download_activity);
    }

    public final void confirmDelete() {
        // Only asks for confirmation. The removal itself is in deleteSelected, which this class
        // exposes through its static accessor.
        if (this.downloadService == null) {
            this.showMessage(this.getString(R.string.download_activity_015));
        } else if (!this.selectedItems.isEmpty()) {
            ConfirmDialog dialog = new ConfirmDialog(this, this.getString(R.string.download_activity_016), this.getString(R.string.download_activity_017), new DownloadRetryListener(this));
            dialog.show();
        }
    }

    public final void deleteSelected() {
        if (this.downloadService == null) {
            this.showMessage(this.getString(R.string.download_activity_015));
        } else if (!this.selectedItems.isEmpty()) {
            // Queued tasks for the selection are cancelled before any controller is stopped or any
            // file is removed.
            Iterator cancelIterator = this.selectedItems.iterator();

            while (cancelIterator.hasNext()) {
                DownloadItem selectedItem = (DownloadItem) cancelIterator.next();
                this.downloadService.getTaskQueue().cancel(selectedItem);
            }

            List downloadingItems = this.downloadService.getDownloadingItems();
            List finishedItems = this.downloadService.getDownloadedItems();
            // A null list from the binder is replaced with a local empty list, so the remove calls
            // below cannot throw.
            if (downloadingItems == null) {
                downloadingItems = new ArrayList();
            }

            if (finishedItems == null) {
                finishedItems = new ArrayList();
            }

            int deletedCount = 0;
            Iterator selectedIterator = this.selectedItems.iterator();

            while (selectedIterator.hasNext()) {
                DownloadItem item = (DownloadItem) selectedIterator.next();
                DownloadInfo info = item.getDownloadInfo();
                // Each item is taken out of the adapter's list and out of both lists returned by
                // the binder, whether or not it has a DownloadInfo.
                this.downloadItems.remove(item);
                downloadingItems.remove(item);
                finishedItems.remove(item);
                if (info != null) {
                    CacheEntry cacheEntry = item.getDownloadController();
                    // Only running controllers are counted, so deletedCount is the number of
                    // release and addPermits units given back to the queue.
                    if (cacheEntry != null && cacheEntry.isRunning()) {
                        cacheEntry.stop();
                        ++deletedCount;
                    }

                    // The download folder on disk is deleted before the item's database record.
                    FileUtils2.deleteRecursively(new File(info.getFolder()));
                    DbHelper.delete2(info);
                }
            }

            this.downloadService.getTaskQueue().release(deletedCount);
            this.downloadService.getTaskQueue().addPermits(deletedCount);
            this.refreshList();
            // editMode is always true at this point, so the buttons refresh before toggleEditMode
            // leaves edit mode and clears the selection.
            if (this.editMode) {
                this.refreshButtons();
            }

            this.toggleEditMode();
        }
    }

    public final void updateItemView(DownloadItem item, ViewHolder holder) {
        // Null items or items without a DownloadInfo are ignored.
        if (item != null) {
            DownloadInfo info = item.getDownloadInfo();
            if (info != null) {
                // Only update the row if it still shows this item
                if (CommonUtils.equalsNullSafe((String) holder.getTag2(R.id.mLayoutRoot), info.toString())) {
                    // The view update is posted to the UI thread, so this method may be called
                    // from any thread.
                    this.runOnUiThread(new DownloadItemViewUpdater(this, holder, info));
                }
            }
        }
    }

    public final void selectTab(int index) {
        // Only indices 0 and 1 are accepted. The chosen tab's dot is hidden, and for tab 0 a mask
        // is also cleared and a bundle is posted that this activity's own handler receives.
        if (index >= 0 && index <= 1) {
            this.tabSelector.setRedPointVisible(index, false);
            if (index == 0) {
                RedPointManager.clearMaskForAll(134217728L);
                EventBus.getDefault().post(new RedPointBundle(1, null));
            }
        }

    }

    public final void openCourseInfo(DownloadItem item) {
        DownloadInfo info = item.getDownloadInfo();
        if (info != null) {
            CourseVo courseVo = info.getCourse();
            if (courseVo != null) {
                Intent intent = new Intent(this, CourseInfoActivity.class);
                // The course id is parsed as a long, so a non-numeric id throws
                // NumberFormatException.
                intent.putExtra("courseId", Long.parseLong(courseVo.getCourseId()));
                intent.putExtra("flag", "fromdownload");
                intent.putExtra("downloadInfoId", info.getId());
                this.startActivity(intent);
            }
        }
    }

    public final void handleItemAction(DownloadItem item, ViewHolder holder) {
        // A missing binder and a missing DownloadInfo both show the same message.
        if (this.downloadService == null) {
            this.showMessage(this.getString(R.string.download_activity_011));
        } else {
            DownloadInfo info = item.getDownloadInfo();
            if (info == null) {
                this.showMessage(this.getString(R.string.download_activity_011));
            } else {
                CacheEntry controller;
                // Status 1 is only redrawn and is never changed here.
                if (info.getStatus() == 1) {
                    this.updateItemView(item, holder);
                } else if (info.getStatus() == 0) {
                    // For status 0, the controller is stopped, the status is saved as 2, the item
                    // is removed from the queue, and one release and one permit are given back.
                    controller = item.getDownloadController();
                    if (controller != null) {
                        controller.stop();
                    }

                    info.setStatus(2);
                    DbHelper.saveOrUpdate2(info);
                    this.downloadService.getTaskQueue().cancel(item);
                    this.downloadService.getTaskQueue().release(1);
                    this.downloadService.getTaskQueue().addPermits(1);
                    this.updateItemView(item, holder);
                } else if (info.getStatus() != 2 && info.getStatus() != 3) {
                    if (info.getStatus() == 4) {
                        this.downloadService.getTaskQueue().addPermits(1);
                        this.updateItemView(item, holder);
                    } else {
                        this.showMessage(this.getString(R.string.download_activity_012));
                    }
                } else {
                    // For status 2 or 3, the status is saved as 4, the task is re-added, and one
                    // permit is granted.
                    info.setStatus(4);
                    DbHelper.saveOrUpdate2(info);
                    this.downloadService.addTask(item);
                    this.downloadService.getTaskQueue().addPermits(1);
                    this.updateItemView(item, holder);
                }
            }
        }
    }

    /**
     * Rows read the activity's state directly, so the adapter must be notified after any change to
     * editMode, downloadedTab, selectedItems or redPointList.
     */
    public class DownloadAdapter extends SimpleListAdapter<DownloadItem> {
        public final DownloadActivity activity = DownloadActivity.this;

        public DownloadAdapter(Context context, List<DownloadItem> list) {
            super(context, list, R.layout.download_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, DownloadItem group, int groupPos) {
            View layoutRoot = holder.findView(R.id.mLayoutRoot);
            ImageView ivChecked = (ImageView) holder.findView(R.id.mIvChecked);
            ImageView ivImage = (ImageView) holder.findView(R.id.mIvImage);
            TextView tvTitle = (TextView) holder.findView(R.id.mTvTitle);
            TextView tvDesc = (TextView) holder.findView(R.id.mTvDesc);
            TextView tvSize = (TextView) holder.findView(R.id.mTvSize);
            View layoutDownloadMenu = holder.findView(R.id.mLayoutDownloadMenu);
            ColorView viewRedPoint = (ColorView) holder.findView(R.id.mViewRedPoint);
            DownloadInfo info = group.getDownloadInfo();
            if (info == null) {
                layoutRoot.setVisibility(View.GONE);
            } else {
                CourseVo courseVo = info.getCourse();
                if (courseVo == null) {
                    layoutRoot.setVisibility(View.GONE);
                } else {
                    layoutRoot.setVisibility(View.VISIBLE);
                    if (DownloadActivity.this.editMode) {
                        ivChecked.setVisibility(View.VISIBLE);
                        if (DownloadActivity.this.selectedItems.contains(group)) {
                            ivChecked.setImageResource(R.drawable.v4_pic_course_icon_selected);
                        } else {
                            ivChecked.setImageResource(R.drawable.v4_pic_course_icon_unselected);
                        }
                    } else {
                        ivChecked.setVisibility(View.GONE);
                    }

                    ImageLoader.loadPlaceholderImage(ivImage, courseVo.getMiddleIcon());
                    tvTitle.setText(courseVo.getTitle());
                    CourseUtils.setCourseTitleText(tvDesc, courseVo.getColumnName(), courseVo.getCompyVoLs());
                    tvSize.setText(CommonUtils.formatFileSize(info.getFileSize()));
                    // On the downloaded tab a row shows its file size. On the downloading tab it
                    // shows the action menu instead and receives progress updates.
                    if (DownloadActivity.this.downloadedTab) {
                        tvSize.setVisibility(View.VISIBLE);
                        layoutDownloadMenu.setVisibility(View.GONE);
                    } else {
                        tvSize.setVisibility(View.GONE);
                        layoutDownloadMenu.setVisibility(View.VISIBLE);
                        // Tag the row with its item so progress updates can tell whether it was recycled
                        holder.setTag2(R.id.mLayoutRoot, info.toString());
                        // The tag is set before the first update, otherwise updateItemView would
                        // reject this row.
                        DownloadActivity.this.updateItemView(group, holder);
                        if (group.getDownloadCallback() != null) {
                            // The listener is replaced on every bind, so a recycled row stops
                            // receiving progress for its previous item.
                            group.getDownloadCallback().setListener(new DownloadProgressListener(this, group, holder));
                        }
                    }

                    boolean showRedPoint1 = false;
                    // Dots are drawn only on the downloaded tab. The first notice whose objId
                    // equals the parsed course id and whose location is above 0 turns the dot on.
                    if (DownloadActivity.this.downloadedTab) {
                        Iterator viewMask = DownloadActivity.this.redPointList.iterator();

                        while (viewMask.hasNext()) {
                            RedPointVo redPoint = (RedPointVo) viewMask.next();
                            if (Long.parseLong(courseVo.getCourseId()) == redPoint.getObjId() && redPoint.getLocation() > 0L) {
                                showRedPoint1 = true;
                                break;
                            }
                        }
                    }

                    viewRedPoint.setVisibility(showRedPoint1 ? View.VISIBLE : View.GONE);
                    // Both click listeners are rebuilt on every bind, so they always hold the item
                    // the row currently shows.
                    layoutRoot.setOnClickListener(new DownloadItemClickListener(this, group, viewRedPoint));
                    layoutDownloadMenu.setOnClickListener(new DownloadItemActionListener(this, group, holder));
                }
            }
        }
    }

    // ---- accessors used by the helper classes ----

    public static DownloadService.DownloadBinder setDownloadService(DownloadActivity activity, DownloadService.DownloadBinder v) { return activity.downloadService = v; }
    /**
     * setDownloadService, just above, is how the bound binder reaches this activity. hideLoading
     * dismisses the progress dialog shown while binding.
     */
    public static Activity getActivity(DownloadActivity activity) { return activity; }
    public void hideLoading() { this.dismissProgressDialog(); }
    public static void deleteSelected(DownloadActivity activity) { activity.deleteSelected(); }
    public static void initView(DownloadActivity activity) { activity.initView(); }
    public static void refreshList(DownloadActivity activity) { activity.refreshList(); }
    public static void registerDownloadListener(DownloadActivity activity) { activity.registerDownloadListener(); }
    public static void scrollToTop(DownloadActivity activity) { activity.scrollToTop(); }
    public static void selectTab(DownloadActivity activity, int index) { activity.selectTab(index); }
    public static void showDownloaded(DownloadActivity activity) { activity.showDownloaded(); }
    public static void showDownloading(DownloadActivity activity) { activity.showDownloading(); }
    public static void showPermissionDialog(DownloadActivity activity) { activity.showPermissionDialog(); }
    public static void toggleEditMode(DownloadActivity activity) { activity.toggleEditMode(); }

    // ---- accessors used by the helper classes ----

    public static List<RedPointVo> getRedPointList(DownloadActivity activity) { return activity.redPointList; }
    public static List<DownloadItem> getSelectedItems(DownloadActivity activity) { return activity.selectedItems; }
    public static boolean isDownloadedTab(DownloadActivity activity) { return activity.downloadedTab; }
    public static boolean isEditMode(DownloadActivity activity) { return activity.editMode; }
    public static void handleItemAction(DownloadActivity activity, DownloadItem item, ViewHolder holder) { activity.handleItemAction(item, holder); }
    public static void openCourseInfo(DownloadActivity activity, DownloadItem item) { activity.openCourseInfo(item); }
    public static void refreshButtons(DownloadActivity activity) { activity.refreshButtons(); }
    public static void updateItemView(DownloadActivity activity, DownloadItem item, ViewHolder holder) { activity.updateItemView(item, holder); }
}
