package com.sylefen.saas_reconfiguration.function.video.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.base.BaseActivity2;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import app.video.thumbnail.ThumbnailLoader;
import app.video.ui.VideoItemClickListener;
import app.video.ui.VideoListThumbnailListener;
import app.video.ui.VideoPlayClickListener;
import app.video.ui.VideoRemoveClickListener;
import app.video.ui.VideoSelectActionListener;
import app.video.ui.VideoThumbnailListener;

/**
 * 选择本地视频：按文件夹分组显示设备上的视频，可限制数量与时长；确认后以 VideoGroup 事件
 * （标题为调用方传入的标识）发回所选视频
 */
public class VideoSelectActivity extends BaseActivity2 {

    public static final String EXTRA_LIMIT_NUM = "LIMIT_NUM";
    public static final String EXTRA_VIDEOS = "VIDEOS";
    public static final String EXTRA_LIMIT_MINUTES = "LIMIT_MINUTES";
    public static final String EXTRA_TAG = "TAG";

    public HeaderBar header;
    public GridView videoGrid;
    public ListView groupList;

    public VideoAdapter videoAdapter;
    public GroupAdapter groupAdapter;

    // 分组名 -> 视频
    public final LinkedHashMap<String, List<Video>> groups = new LinkedHashMap<>();
    public final List<String> groupNames = new ArrayList<>();
    public List<Video> currentVideos = new ArrayList<>();
    public final List<Video> selectedVideos = new ArrayList<>();

    public int limitNum;
    public int limitMinutes;
    public String tag;

    /**
     * 打开选视频页
     *
     * @param limitNum     最多可选的数量
     * @param videos       已选的视频
     * @param limitMinutes 视频最长分钟数，0 表示不限
     * @param tag          调用方标识，作为结果 VideoGroup 的标题
     */
    public static void start(Context context, int limitNum, List<Video> videos, int limitMinutes, String tag) {
        Intent intent = new Intent(context, VideoSelectActivity.class);
        intent.putExtra(EXTRA_LIMIT_NUM, limitNum);
        intent.putExtra(EXTRA_VIDEOS, videos == null ? new ArrayList<Video>() : new ArrayList<Video>(videos));
        intent.putExtra(EXTRA_LIMIT_MINUTES, limitMinutes);
        intent.putExtra(EXTRA_TAG, tag);
        context.startActivity(intent);
    }

    public static List<Video> getSelectedVideos(VideoSelectActivity activity) {
        return activity.selectedVideos;
    }

    public static String getSelectedGroup(VideoSelectActivity activity) {
        return activity.tag;
    }

    /**
     * 选择分组
     */
    public static void onListItemClick(VideoSelectActivity activity, int position) {
        activity.showGroup(activity.groupNames.get(position));
    }

    /**
     * 选中或取消选中当前分组中的视频
     */
    public static void onVideoClick(VideoSelectActivity activity, int position) {
        activity.toggleVideo(position);
    }

    @Override
    public void setLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new V4_HeaderViewDark(this);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        videoGrid = new GridView(this);
        videoGrid.setNumColumns(3);
        content.addView(videoGrid);
        groupList = new ListView(this);
        groupList.setBackgroundColor(Color.WHITE);
        groupList.setVisibility(View.GONE);
        content.addView(groupList);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData() {
        super.initData();
        limitNum = getIntent().getIntExtra(EXTRA_LIMIT_NUM, 1);
        limitMinutes = getIntent().getIntExtra(EXTRA_LIMIT_MINUTES, 0);
        tag = getIntent().getStringExtra(EXTRA_TAG);
        Serializable chosen = getIntent().getSerializableExtra(EXTRA_VIDEOS);
        if (chosen instanceof List) {
            selectedVideos.addAll((List<Video>) chosen);
        }
        loadVideos();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setupWithRightText("", "", new VideoSelectActionListener(this) {
            @Override
            public void onTitleClick() {
                groupList.setVisibility(groupList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        videoAdapter = new VideoAdapter(this);
        videoGrid.setAdapter(videoAdapter);
        groupAdapter = new GroupAdapter(this);
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(new VideoItemClickListener(this));
        showGroup(groupNames.isEmpty() ? "" : groupNames.get(0));
    }

    /**
     * 从媒体库读出视频（超出时长限制的不列出），按所在文件夹分组；第一组为全部视频
     */
    public final void loadVideos() {
        groups.clear();
        groupNames.clear();
        List<Video> all = new ArrayList<>();
        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                Video video = new Video();
                video.setPath(cursor.getString(0));
                video.setFileName(cursor.getString(1));
                video.setFileLength(cursor.getLong(2));
                video.setDuration(cursor.getLong(3));
                if (limitMinutes > 0 && video.getDuration() > limitMinutes * 60_000L) {
                    continue;
                }
                all.add(video);
                String bucket = cursor.getString(4) == null ? "" : cursor.getString(4);
                List<Video> list = groups.get(bucket);
                if (list == null) {
                    list = new ArrayList<>();
                    groups.put(bucket, list);
                }
                list.add(video);
            }
        } catch (SecurityException e) {
            showMessage(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LinkedHashMap<String, List<Video>> ordered = new LinkedHashMap<>();
        ordered.put(getString(R.string.all_data_fragment_017), all);
        ordered.putAll(groups);
        groups.clear();
        groups.putAll(ordered);
        groupNames.addAll(groups.keySet());
    }

    public final void showGroup(String name) {
        List<Video> list = groups.get(name);
        currentVideos = list == null ? new ArrayList<Video>() : list;
        header.setTitle(name);
        groupList.setVisibility(View.GONE);
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        updateCount();
    }

    public final boolean isSelected(Video video) {
        for (Video v : selectedVideos) {
            if (CommonUtils.equalsNullSafe(v.getPath(), video.getPath())) {
                return true;
            }
        }
        return false;
    }

    public final void toggleVideo(int position) {
        Video video = currentVideos.get(position);
        for (int i = 0; i < selectedVideos.size(); i++) {
            if (CommonUtils.equalsNullSafe(selectedVideos.get(i).getPath(), video.getPath())) {
                selectedVideos.remove(i);
                videoAdapter.notifyDataSetChanged();
                updateCount();
                return;
            }
        }
        if (selectedVideos.size() >= limitNum) {
            showMessage(getString(R.string.picture_select_activity_008, limitNum));
            return;
        }
        selectedVideos.add(video);
        videoAdapter.notifyDataSetChanged();
        updateCount();
    }

    public final void updateCount() {
        header.setRightText(getString(R.string.picture_select_activity_007, selectedVideos.size(), limitNum));
    }

    /**
     * 视频格子：缩略图（点按预览）与选中标记（点按选中/取消）
     */
    public static class VideoAdapter extends BaseAdapter {

        public final VideoSelectActivity activity;

        public VideoAdapter(VideoSelectActivity activity) {
            this.activity = activity;
        }

        public static Context getContext(VideoAdapter holder) {
            return holder.activity;
        }

        @Override
        public int getCount() {
            return activity.currentVideos.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.currentVideos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(activity);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : CommonUtils.dpToPx(activity, 110);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView thumbnail = new ImageView(activity);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(activity);
                check.setGravity(Gravity.CENTER);
                int checkSize = CommonUtils.dpToPx(activity, 28);
                cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
            }
            Video video = activity.currentVideos.get(position);
            ImageView thumbnail = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            thumbnail.setTag(R.id.public_tag_002, video.getPath());
            if (video.getBitmap() != null) {
                thumbnail.setImageBitmap(video.getBitmap());
            } else {
                thumbnail.setImageBitmap(null);
                new ThumbnailLoader(video.getPath()).load(new VideoThumbnailListener(this, thumbnail, video));
            }
            thumbnail.setOnClickListener(new VideoPlayClickListener(this, video));
            boolean selected = activity.isSelected(video);
            check.setText(selected ? "\u2713" : "");
            check.setBackgroundColor(selected ? 0xff168be1 : 0x80000000);
            check.setTextColor(Color.WHITE);
            check.setOnClickListener(new VideoRemoveClickListener(this, position));
            return cell;
        }
    }

    /**
     * 分组列表：首个视频的缩略图、分组名与数量
     */
    public static class GroupAdapter extends BaseAdapter {

        public final VideoSelectActivity activity;

        public GroupAdapter(VideoSelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.groupNames.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.groupNames.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int size = CommonUtils.dpToPx(activity, 64);
                ImageView thumbnail = new ImageView(activity);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(activity);
                name.setPadding(size / 4, 0, 0, 0);
                row.addView(name);
            }
            String name = activity.groupNames.get(position);
            List<Video> videos = activity.groups.get(name);
            ImageView thumbnail = (ImageView) row.getChildAt(0);
            ((TextView) row.getChildAt(1)).setText(name + " (" + videos.size() + ")");
            thumbnail.setImageBitmap(null);
            if (!videos.isEmpty()) {
                Video first = videos.get(0);
                thumbnail.setTag(R.id.public_tag_004, first.getPath());
                if (first.getBitmap() != null) {
                    thumbnail.setImageBitmap(first.getBitmap());
                } else {
                    new ThumbnailLoader(first.getPath()).load(new VideoListThumbnailListener(this, thumbnail, videos));
                }
            }
            return row;
        }
    }
}
