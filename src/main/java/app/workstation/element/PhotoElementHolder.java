/*
 * Form field holding an ordered list of image URLs. It builds its view from the field definition
 * and shows one tile per URL, plus an add tile while enabled and under the limit. It turns the
 * list into submit values. Images arrive as picture-folder events whose name must be this holder's
 * eventTag plus ".PHOTO" or ".CAMERA", the suffixes PhotoPickerCallback attaches when it launches
 * the picker. Each change to imageUrls is followed by refreshImages, and event and delete changes
 * also call notifyChanged.
 */
package app.workstation.element;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImageActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.picture.model.PictureFolder;
import app.ui.util.CommonUtils;
import app.util.MessageUtils;

public class PhotoElementHolder extends ElementViewHolder {

    /**
     * Each holder's own limit, for counts and adding.
     */
    public int maxCount = 9;

    /**
     * Shared by all instances and incremented on each construction, so two holders built in the
     * same millisecond still get distinct tags.
     */
    private static int nextTagId = 0;

    public ImageView requiredIcon;
    public TextView titleView;
    public TextView countView;
    public HorizontalScrollView scrollView;
    public LinearLayout imageContainer;
    public TextView emptyView;

    public View rootView;
    /**
     * Tile positions, and the indices passed to the viewer and delete listeners, are positions in
     * this list.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Replaced in the constructor by the current millis and counter, e.g. millis 5000 and counter
     * 3 give PhotoElementViewHolder(5000-3).
     */
    public String eventTag = "";

    public PhotoElementHolder(Context context, long workId, AppsFieldVo fieldVo) {
        super(context, workId, fieldVo);
        // Unique tag used to match picture selection events to this holder
        eventTag = "PhotoElementViewHolder(" + new DateTime().getMillis() + "-" + (nextTagId++) + ")";

        rootView = LayoutInflater.from(context).inflate(R.layout.workstation_photo_element, null);
        requiredIcon = (ImageView) rootView.findViewById(R.id.mTvRequired);
        titleView = (TextView) rootView.findViewById(R.id.mTvTitle);
        countView = (TextView) rootView.findViewById(R.id.mTvImageNum);
        scrollView = (HorizontalScrollView) rootView.findViewById(R.id.mImageScrollView);
        imageContainer = (LinearLayout) rootView.findViewById(R.id.mImageContent);
        emptyView = (TextView) rootView.findViewById(R.id.mTvNotData);

        // A limit of zero or less keeps the default of 9 for this holder.
        if (fieldVo.getLimitNum() > 0) {
            maxCount = fieldVo.getLimitNum();
        }

        // The marker is shown only when isRequired is exactly 1; setEnabled later decides its
        // final visibility.
        if (fieldVo.getIsRequired() == 1) {
            requiredIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(fieldVo.getTitle());
        if (!TextUtils.isEmpty(fieldVo.getTips())) {
            appendTipIcon(titleView, new SelectTipsClickListener(this));
        }
        // Seeds the list from the saved value list, taking only each entry's URL.
        if (!CommonUtils.isCollectionEmpty(fieldVo.getValueList())) {
            for (ComplexFieldVo complexFieldVo : fieldVo.getValueList()) {
                imageUrls.add(complexFieldVo.getUrl());
            }
        }
        // Renders after the limit and URLs are set, so the count label and add tile reflect both.
        refreshImages();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public boolean isValid() {
        // A non-required field is always valid; a required one needs at least one URL.
        return fieldVo.getIsRequired() != 1 || !CommonUtils.isCollectionEmpty(imageUrls);
    }

    @Override
    public AppsSubmitFieldVo buildSubmitField() {
        // The local fieldVo shadows the field: this.fieldVo is the definition, and fieldVo is the
        // new submit object.
        AppsSubmitFieldVo fieldVo = new AppsSubmitFieldVo();
        fieldVo.setId(this.fieldVo.getId());

        // With no images, the value list is left unset on the submit object rather than set to an
        // empty list.
        if (!CommonUtils.isCollectionEmpty(imageUrls)) {
            List<ComplexFieldVo> values = new ArrayList<>();
            for (String imageUrl : imageUrls) {
                ComplexFieldVo valueVo = new ComplexFieldVo();
                valueVo.setFileType(CommonUtils.getFileExtension(imageUrl));
                valueVo.setUrl(imageUrl);
                values.add(valueVo);
            }
            fieldVo.setValueList(values);
        }
        return fieldVo;
    }

    public void showTips() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, fieldVo.getTips(), null);
        confirmDialog.setOnlySure();
        confirmDialog.show();
    }

    public final void refreshImages(){
        // Rebuilds every tile from scratch, so each listener's captured index matches the list
        // only until the next change.
        imageContainer.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            String url = imageUrls.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.ll_select_image_item, null);
            ImageView imageView = (ImageView) itemView.findViewById(R.id.mIvItem);
            ImageView deleteScene = (ImageView) itemView.findViewById(R.id.mIvDelete);
            LinearLayout addLayout = (LinearLayout) itemView.findViewById(R.id.mAddLayout);

            addLayout.setVisibility(View.GONE);
            app.ui.util.ImageLoader.loadPlaceholderImage(imageView, url);
            // Each tile's listener captures its position i for opening the viewer.
            imageView.setOnClickListener(new SelectItemClickListener(this, i));
            // Delete buttons appear only while enabled, and remove position i.
            if (enabled) {
                deleteScene.setVisibility(View.VISIBLE);
                deleteScene.setOnClickListener(new SelectItemSecondaryClickListener(this, i));
            } else {
                deleteScene.setVisibility(View.GONE);
            }
            imageContainer.addView(itemView);
        }

        if (enabled) {
            // Trailing "add" tile while below the limit
            if (imageUrls.size() < maxCount) {
                View addView = LayoutInflater.from(context).inflate(R.layout.ll_select_image_item, null);
                ImageView imageView = (ImageView) addView.findViewById(R.id.mIvItem);
                ImageView deleteScene = (ImageView) addView.findViewById(R.id.mIvDelete);
                LinearLayout addLayout = (LinearLayout) addView.findViewById(R.id.mAddLayout);
                deleteScene.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                addLayout.setVisibility(View.VISIBLE);

                addLayout.setOnClickListener(new PhotoAddClickListener(this));
                imageContainer.addView(addView);
            }
            scrollView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            countView.setText(imageUrls.size() + "/" + maxCount);
            countView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.GONE);

            if (CommonUtils.isCollectionEmpty(imageUrls)) {
                scrollView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // INVISIBLE keeps the marker's space when the field is enabled but not required, while
        // GONE removes it when disabled.
        if (enabled) {
            if (fieldVo.getIsRequired() == 1) {
                requiredIcon.setVisibility(View.VISIBLE);
            } else {
                requiredIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            requiredIcon.setVisibility(View.GONE);
        }
        // Tiles depend on enabled through the delete buttons, add tile and count, so they are
        // rebuilt after the flag changes.
        refreshImages();
    }

    /**
     * Replaces the list with the given value's URLs; a null value or an empty list clears it. No
     * change is reported.
     */
    public void setValue(AppsSubmitFieldVo value) {
        imageUrls.clear();
        if (value != null && !CommonUtils.isCollectionEmpty(value.getValueList())) {
            for (ComplexFieldVo complexFieldVo : value.getValueList()) {
                imageUrls.add(complexFieldVo.getUrl());
            }
        }
        refreshImages();
    }

    // Album results replace the list, camera results are appended
    public void onEventMainThread(PictureFolder pictureFolder) {
        if (pictureFolder == null) {
            return;
        }

        // The name must equal eventTag plus the suffix PhotoPickerCallback used, so events for
        // other holders are ignored. Album results replace the list; launchAlbum was given the
        // current URLs.
        if (CommonUtils.equalsNullSafe(pictureFolder.getName(), eventTag + ".PHOTO")) {
            imageUrls.clear();
            imageUrls.addAll(pictureFolder.getImages());
            notifyChanged();
            refreshImages();
        } else if (CommonUtils.equalsNullSafe(pictureFolder.getName(), eventTag + ".CAMERA")) {
            // Camera shots are appended after the existing URLs.
            imageUrls.addAll(pictureFolder.getImages());
            notifyChanged();
            refreshImages();
        }
    }

    public static void onAddClicked(PhotoElementHolder holder) {
        holder.showPickerDialog();
    }

    public final void showPickerDialog() {
        // At or above the limit, e.g. 9 of 9, a toast naming the limit is shown and no menu opens.
        if (imageUrls.size() >= maxCount) {
            MessageUtils.showToast(context.getString(R.string.photo_element_view_holder_001, maxCount));
            return;
        }

        // Order matters: PhotoPickerCallback treats position 0 as the camera and 1 as the album.
        String[] modes = {context.getString(R.string.take_picture_camara), context.getString(R.string.take_picture_album)};
        BottomMenuDialog dialog = new BottomMenuDialog(context, modes, new PhotoPickerCallback(this));
        dialog.show();
    }

    public static void openImageAt(PhotoElementHolder holder, int pos) {
        holder.openImageViewer(pos);
    }

    public static void deleteImageAt(PhotoElementHolder holder, int pos) {
        holder.removeImageAt(pos);
    }

    public static int getMaxCount(PhotoElementHolder holder) {
        return holder.maxCount;
    }

    public static String getEventTag(PhotoElementHolder holder) {
        return holder.eventTag;
    }

    public final void openImageViewer(int pos) {
        // Enabled fields open ShowImageActivity with eventTag; disabled fields open
        // PictureViewerActivity.
        if (enabled) {
            ShowImageActivity.launch(context, pos, imageUrls, eventTag);
        } else {
            PictureViewerActivity.launch(context, imageUrls, pos, false);
        }
    }

    public final void removeImageAt(int pos) {
        // Out-of-range positions are ignored, with no notify or redraw.
        if (pos > -1 && pos < imageUrls.size()) {
            imageUrls.remove(pos);
            notifyChanged();
            refreshImages();
        }
    }
}
