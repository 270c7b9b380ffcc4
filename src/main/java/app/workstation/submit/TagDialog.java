/*
 * Dialog that shows a user's avatar, name, optional position and up to twenty tags from a
 * TagDialogData holder given at construction. Touches outside do not cancel it, and the close icon
 * cancels it through CancelClickListener. All views are filled once in onCreate. An empty position
 * or tag list hides its view, and each shown tag is an item inflated from user_tag_item and added
 * to a flex layout.
 */
package app.workstation.submit;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import app.dialog.BaseDialog;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import java.util.List;

public class TagDialog extends BaseDialog<TagDialog> {

    /**
     * Plain holder of the values the dialog displays; sex is passed to ImageLoader.loadHeadImage
     * together with the avatar URL.
     */
    public static class TagDialogData {
        public String avatarUrl;
        public int sex;
        public String name;
        public String position;
        public List<TagInfoVo> tags;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public List<TagInfoVo> getTags() {
            return tags;
        }

        public void setTags(List<TagInfoVo> tags) {
            this.tags = tags;
        }
    }

    /**
     * Data
     */
    public TagDialogData data;

    public TagDialog(@NonNull Context context, @NonNull TagDialogData data){
        super(context);
        setTouchOutsideCancel(false);
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_tag_dialog);
        findViewById(R.id.mIvClose).setOnClickListener(new CancelClickListener(this));
        // Find views
        RoundedImageView ivAvatar = findViewById(R.id.mIvAvatar);
        TextView tvName = findViewById(R.id.mTvName);
        TextView tvPosition = findViewById(R.id.mTvPosition);
        FlexboxLayout layoutTag = findViewById(R.id.mLayoutTag);

        // The data field is public and can be replaced after construction, so a null value is
        // checked here; it closes the dialog without filling any views.
        if (data == null) {
            cancel();
        } else {
            ImageLoader.loadHeadImage(ivAvatar, data.getAvatarUrl(), data.getSex());
            tvName.setText(data.getName());
            if (TextUtils.isEmpty(data.getPosition())) {
                tvPosition.setVisibility(View.GONE);
            } else {
                tvPosition.setText(data.getPosition());
                tvPosition.setVisibility(View.VISIBLE);
            }
            if (CommonUtils.isCollectionEmpty(data.getTags())) {
                layoutTag.setVisibility(View.GONE);
            } else {
                // Existing children are removed first, so tags are not added twice to the layout.
                layoutTag.removeAllViews();
                List<TagInfoVo> tags = data.getTags();
                // At most 20 tags are shown: with 35 tags the loop stops after index 19, and with
                // 8 it shows all 8.
                for (int i = 0; i < (tags.size() > 20 ? 20 : tags.size()); i++) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Each tag gets its own inflated item, so its text can be set on its own.
                    View layout = inflater.inflate(R.layout.user_tag_item, null);
                    ColorTextView tvTag = layout.findViewById(R.id.mTvTag);
                    tvTag.setText(tags.get(i).getTagName());
                    layoutTag.addView(layout);
                }
                layoutTag.setVisibility(View.VISIBLE);
            }
        }
    }
}
