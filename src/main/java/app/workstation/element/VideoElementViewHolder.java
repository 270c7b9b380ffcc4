/*
 * Shows a video attachment field as a horizontal strip of thumbnail tiles. The videos list is the
 * one source for display, validation and submission. The constructor fills it from the field's
 * stored value list, and restoreValue fills it from a saved submission. onEventMainThread fills it
 * from a VideoGroup whose title matches the label sent to the selector, and removeVideo shrinks
 * it. After each change refreshVideoViews rebuilds every tile, adding delete buttons and an add
 * tile only while enabled. buildSubmitField turns the list back into ComplexFieldVo entries.
 */
package app.workstation.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;

import app.dialog.ConfirmDialog;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.video.model.VideoGroup;
import app.video.thumbnail.ThumbnailLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoElementViewHolder extends ElementViewHolder {

    public View view;
    public ImageView requiredIcon;
    public TextView titleView, tipsView;
    public TextView countView;
    public TextView emptyView;

    public HorizontalScrollView scrollView;
    public LinearLayout contentLayout;

    /**
     * These limits belong to each instance; a field with its own positive limit overrides the
     * default for its own selector and count label only.
     */
    public int limitNum = 1;
    /**
     * Longest allowed clip in whole minutes; it goes to the selector and into the tip text.
     */
    public long limitMinutes = 10;
    /**
     * Holds the current clips in tile order; each clip's index here is the one its delete button
     * removes.
     */
    public List<Video> videos = new ArrayList<Video>();
    public String tag = "";

    public VideoElementViewHolder(Context context, long subFormFieldId, AppsFieldVo fieldVo) {
        super(context, subFormFieldId, fieldVo);

        view = LayoutInflater.from(context).inflate(R.layout.workstation_video_element, null);
        requiredIcon = (ImageView) view.findViewById(R.id.mTvRequired);
        titleView = (TextView) view.findViewById(R.id.mTvTitle);
        tipsView = (TextView) view.findViewById(R.id.mTvTips);
        countView = (TextView) view.findViewById(R.id.mTvVideoNum);
        scrollView = (HorizontalScrollView) view.findViewById(R.id.mVideoScrollView);
        contentLayout = (LinearLayout) view.findViewById(R.id.mLayoutVideoContent);
        emptyView = (TextView) view.findViewById(R.id.mTvNotData);

        // Zero or negative limits from the field keep the default value.
        if (fieldVo.getLimitNum() > 0)
            limitNum = fieldVo.getLimitNum();
        // The length comes in milliseconds and is floored to whole minutes: 90000 gives 1, and any
        // positive value under 60000 gives 0.
        if (fieldVo.getLimitLength() > 0)
            limitMinutes = (fieldVo.getLimitLength() / 1000 / 60);

        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());
        // The tip text uses limitMinutes after any override from the field.
        tipsView.setText(context.getString(R.string.video_element_view_holder_001, limitMinutes));

        if (!TextUtils.isEmpty(this.fieldVo.getTips())) {
            appendTipIcon(titleView, new VideoAddClickListener(this));
        }

        // Each stored entry maps url to path, time to duration, name, length, and coverImg to
        // thumb; unlike restoreValue, no file check is made here.
        if (!CommonUtils.isCollectionEmpty(fieldVo.getValueList())) {
            for (ComplexFieldVo complexFieldVo : fieldVo.getValueList()) {
                Video video = new Video();
                video.setPath(complexFieldVo.getUrl());
                video.setDuration(complexFieldVo.getTime());
                video.setFileName(complexFieldVo.getName());
                video.setFileLength(complexFieldVo.getLength());
                video.setThumb(complexFieldVo.getCoverImg());
                videos.add(video);
            }
        }
        refreshVideoViews();
    }

    /**
     * Removes and inflates again every tile on each call, so after a removal each delete listener
     * holds its clip's current index.
     */
    public final void refreshVideoViews() {
        contentLayout.removeAllViews();

        for (int j = 0; j < videos.size(); j++) {
            final Video video = videos.get(j);

            View itemView = LayoutInflater.from(context).inflate(R.layout.ll_select_video_item, null);
            final ImageView imgView = (ImageView) itemView.findViewById(R.id.mIvItem);
            ImageView playView = (ImageView) itemView.findViewById(R.id.mIvVideoIcon);
            TextView timeView = (TextView) itemView.findViewById(R.id.mTvVideoTime);
            ImageView deleteView = (ImageView) itemView.findViewById(R.id.mIvDelete);
            LinearLayout addLayout = (LinearLayout) itemView.findViewById(R.id.mAddLayout);
            addLayout.setVisibility(View.GONE);

            // Thumbnail order: a cover URL is loaded through ImageLoader, else a bitmap held on
            // the Video is used, else a ThumbnailLoader starts on the path and a loading image is
            // shown meanwhile.
            if (!TextUtils.isEmpty(video.getThumb()))
                ImageLoader.loadPlaceholderImage(imgView, video.getThumb());
            else if (video.getBitmap() != null)
                imgView.setImageBitmap(video.getBitmap());
            else {
                ThumbnailLoader loader = new ThumbnailLoader(video.getPath());
                loader.load(new ThumbnailLoadCallback(this, video, imgView));
                imgView.setImageResource(R.drawable.pic_load_ing);
            }
            timeView.setText(formatDuration(video.getDuration()));

            itemView.setOnClickListener(new VideoPlayClickListener(this, video));

            // Delete buttons exist only while enabled; tiles keep their click listener either way.
            if (this.enabled) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new VideoDeleteClickListener(this, j));
            } else {
                deleteView.setVisibility(View.GONE);
            }
            contentLayout.addView(itemView);
        }

        // The add tile reuses the item layout with all but the add area hidden. It appears only
        // while enabled and below limitNum: with a limit of 3 and two clips the count reads "2/3"
        // and the tile shows; at three clips it goes away.
        if (this.enabled) {
            if (videos.size() < limitNum) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.ll_select_video_item, null);
                ImageView imgView = (ImageView) itemView.findViewById(R.id.mIvItem);
                ImageView playView = (ImageView) itemView.findViewById(R.id.mIvVideoIcon);
                TextView timeView = (TextView) itemView.findViewById(R.id.mTvVideoTime);
                ImageView deleteView = (ImageView) itemView.findViewById(R.id.mIvDelete);
                LinearLayout addLayout = (LinearLayout) itemView.findViewById(R.id.mAddLayout);
                deleteView.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
                timeView.setVisibility(View.GONE);
                imgView.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);
                addLayout.setOnClickListener(new VideoPickClickListener(this));

                contentLayout.addView(itemView);
            }

            scrollView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            countView.setText(videos.size() + "/" + limitNum);
            countView.setVisibility(View.VISIBLE);
        } else {
            // A disabled field hides the count and shows the empty view in place of the strip when
            // there are no clips.
            countView.setVisibility(View.GONE);

            if (CommonUtils.isCollectionEmpty(videos)) {
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Accepts only groups titled "VideoElementViewHolder", the label openVideoSelector passes. The
     * group's list replaces the videos field, then listeners are notified before the tiles are
     * redrawn.
     */
    public void onEventMainThread(VideoGroup videoGroup) {
        if (videoGroup.getTitle().equals("VideoElementViewHolder")) {
            videos = videoGroup.getVideos();
            notifyChanged();
            refreshVideoViews();
        }
    }

    public static void openVideoSelectorOf(VideoElementViewHolder vh) {
        vh.openVideoSelector();
    }

    /**
     * Reports focus first, then opens the selector with the count limit, the current list and
     * limitMinutes cast to int.
     */
    public final void openVideoSelector() {
        notifyFocused();
        VideoSelectActivity.start(context, limitNum, videos, (int) limitMinutes, "VideoElementViewHolder");
    }

    public static String getTag(VideoElementViewHolder vh) {
        return vh.tag;
    }

    public static void removeVideoOf(VideoElementViewHolder vh, int index) {
        vh.removeVideo(index);
    }

    public void showTipsDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        dialog.setOnlySure();
        dialog.show();
    }

    /**
     * Indices outside 0 to size - 1 are ignored, and listeners are not notified.
     */
    public final void removeVideo(int index) {
        if (index > -1 && index < videos.size()) {
            videos.remove(index);
            notifyChanged();
            refreshVideoViews();
        }
    }

    /**
     * Turns milliseconds into zero-padded minutes and seconds, dropping fractions: 75500 gives
     * "01:15". Minutes are not capped, so 3700000 gives "61:40".
     */
    public final String formatDuration(long time) {
        time = time / 1000;
        long minute = time / 60;
        long second = time % 60;
        String strMinute = minute >= 10 ? minute+"" : "0"+minute;
        String strSecond = second >= 10 ? second+"": "0"+second;
        return strMinute + ":" + strSecond;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Clears the list first, so a null or empty submission leaves no clips; the tiles are redrawn
     * but listeners are not notified.
     */
    public void restoreValue(AppsSubmitFieldVo appsSubmitFieldVo) {
        videos.clear();
        if (appsSubmitFieldVo != null && !CommonUtils.isCollectionEmpty(appsSubmitFieldVo.getValueList())) {
            for (ComplexFieldVo complexFieldVo : appsSubmitFieldVo.getValueList()) {
                // skip entries whose local file is gone and that are not remote URLs
                if (!new File(complexFieldVo.getUrl()).exists() && !complexFieldVo.getUrl().startsWith("http")) {
                    continue;
                }
                Video video = new Video();
                video.setPath(complexFieldVo.getUrl());
                video.setDuration(complexFieldVo.getTime());
                video.setFileName(complexFieldVo.getName());
                video.setFileLength(complexFieldVo.getLength());
                video.setThumb(complexFieldVo.getCoverImg());
                videos.add(video);
            }
        }
        refreshVideoViews();
    }

    /**
     * With no clips the value list stays unset; otherwise each clip becomes an entry whose file
     * type is its path's extension.
     */
    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        AppsSubmitFieldVo field = new AppsSubmitFieldVo();
        field.setId(fieldVo.getId());
        if (!CommonUtils.isCollectionEmpty(videos)) {
            List<ComplexFieldVo> fileVos = new ArrayList<ComplexFieldVo>();
            for (Video video : videos) {
                ComplexFieldVo fileVo = new ComplexFieldVo();
                fileVo.setFileType(CommonUtils.getFileExtension(video.getPath()));
                fileVo.setUrl(video.getPath());
                fileVo.setName(video.getFileName());
                fileVo.setLength(video.getFileLength());
                fileVo.setTime(video.getDuration());
                fileVo.setCoverImg(video.getThumb());
                fileVos.add(fileVo);
            }
            field.setValueList(fileVos);
        }
        return field;
    }

    /**
     * Switches the required marker (INVISIBLE keeps its space when not required) and the length
     * tip. It then redraws, so delete buttons and the add tile follow the new state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            if (this.fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
            tipsView.setVisibility(View.VISIBLE);
        } else {
            requiredIcon.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        }
        refreshVideoViews();
    }

    /**
     * A required field needs at least one clip; the count and length limits are not checked here.
     */
    @Override
    public boolean isValid() {
        if (fieldVo.getIsRequired() == 1) {
            return !CommonUtils.isCollectionEmpty(videos);
        }
        return true;
    }
}
