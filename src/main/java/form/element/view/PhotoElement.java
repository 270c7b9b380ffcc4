/*
 * Shows a photo picker field: saved items come from the bean, and new local photos are uploaded on
 * submit. submit resets selectedItems to the picker's web list, then runs PictureDownloader if
 * compressed photos exist. Its PhotoCompressCallback fills pendingPaths and calls uploadAt(0).
 * Each PhotoUploadCallback success appends the returned string to selectedItems, stores it in the
 * bean and uploads the next index; past the last index the first callback's onNext runs. A missing
 * file or a failed upload calls onFailure and ends the chain. The static helpers give both
 * callback classes access to this state.
 */
package form.element.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.mediaSelector.PhotoSelector;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.FormElementsBean;

import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;
import app.ui.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoElement extends FormElementView {

    public LinearLayout rootView;
    public ArrayList<String> selectedItems = new ArrayList<String>();
    public List<String> pendingPaths = new ArrayList<String>();
    /**
     * Set by submit to the number of compressed photos; zero means nothing needs uploading.
     */
    public int pendingCount = 0;

    public PhotoSelector photoSelector;
    public TextView labelView, requiredFlag;


    public PhotoElement(Context context, String key, ViewGroup parent, FormElementsBean bean) {
        super(context, key, bean);

        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.element_photo_selector_viewholder, parent, false);
        labelView = (TextView) rootView.findViewById(R.id.label);
        requiredFlag = (TextView) rootView.findViewById(R.id.flag_require);
        photoSelector = (PhotoSelector) rootView.findViewById(R.id.photo_selector);
        photoSelector.setTargetId(key);
        initialItems = bean.getSelectedItems();
        photoSelector.setWebList(initialItems);
        requiredFlag.setVisibility("1".equals(bean.getRequired()) ? View.VISIBLE : View.GONE);
        labelView.setText(bean.getLabel());
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        photoSelector.setEditable(b);
        // When disabled with no initial items, the picker is hidden entirely, since there is
        // nothing to show or add.
        if(!b && CommonUtils.isCollectionEmpty(initialItems)){
            photoSelector.setVisibility(View.GONE);
        }else{
            photoSelector.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean validate(boolean isRequiredField) {
        if (isRequiredField) {
            // Counts initial items plus newly compressed photos, so one new photo satisfies a
            // required field even with no saved ones.
            return initialItems.size() + photoSelector.getCompressedList().size() > 0;
        } else {
            return !isRequiredField;
        }
    }

    public ArrayList<String> initialItems;

    @Override
    public void submit(StepCallback... callbacks) {
        pendingCount = photoSelector.getCompressedList().size();
        // Rebuilds selectedItems from the web list, so calling submit again does not duplicate entries.
        selectedItems.clear();
        selectedItems.addAll(photoSelector.getWebList());
        bean.setSelectedItems(selectedItems);
        if (pendingCount == 0) {
            callbacks[0].onNext();;
            return;
        }
        new PictureDownloader(context, photoSelector.getCompressedList(),
                new PhotoCompressCallback(this, callbacks)).startDownload();
    }

    // Uploads the pending files one by one; each successful upload continues with the next index.
    public final void uploadAt(int i, StepCallback... callbacks) {
        // Example with two pending paths: the uploads at 0 and 1 succeed, then uploadAt(2) finds 2
        // >= 2 and reports onNext.
        if (i >= pendingPaths.size()) {
            callbacks[0].onNext();
            return;
        }
        File f = new File(pendingPaths.get(i));
        // A path that no longer exists on disk fails the whole submit rather than skipping that
        // photo.
        if (f.exists()) {
            f = new File(pendingPaths.get(i));
            new PrimaryUploader(context, f, "7").upload(new PhotoUploadCallback(this, i, callbacks));
        } else {
            callbacks[0].onFailure();
        }
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static void uploadFromIndex(PhotoElement element, int i, StepCallback[] callbacks) {
        element.uploadAt(i, callbacks);
    }

    public static List getPendingPaths(PhotoElement element) {
        return element.pendingPaths;
    }

    public static ArrayList getSelectedItems(PhotoElement element) {
        return element.selectedItems;
    }

    public static List setPendingPaths(PhotoElement element, List pendingPaths) {
        element.pendingPaths = pendingPaths;
        return pendingPaths;
    }

}
