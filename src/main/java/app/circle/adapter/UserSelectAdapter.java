/*
 * Binds one row of a user selection list: nickname, real name, avatar, a selected marker and up to
 * four tag chips. The selected marker is read from the id list handed to the constructor each time
 * a row is bound, so rows only change after a rebind. When a user has more than four tags, the
 * fourth chip shows a "more" label with an icon and gets a UserClickListener instead of a tag
 * name.
 */
package app.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.TagInfoVo;

import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户选择列表适配器
 *
 */
public class UserSelectAdapter extends SimpleListAdapter<UserInfo3rdVo> {

    /**
     * The caller's list is stored by reference, so ids it adds or removes later show up on the
     * next bind.
     */
    public List<Long> selectedUserIds; // 已经选择的
    /**
     * Icon drawn at the right edge of the fourth chip when it stands for hidden tags.
     */
    public Drawable moreIcon;

    public UserSelectAdapter(Context context, List<UserInfo3rdVo> userList, List<Long> selectedUserIds) {
        super(context, userList, R.layout.lv_select_user_item);
        this.selectedUserIds = selectedUserIds;
        moreIcon = context.getResources().getDrawable(R.drawable.v4_pic_label_icon_more);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set once here
        // to its minimum size.
        moreIcon.setBounds(0, 0, moreIcon.getMinimumWidth(), moreIcon.getMinimumHeight());
    }

    @Override
    public void convert(ViewHolder holder, final UserInfo3rdVo userInfo, int position) {
        RoundedImageView mIvAvatar = holder.findView(R.id.mIvAvatar);

        TextView mTvNickName = holder.findView(R.id.mTvNickName);
        TextView mTvRealName = holder.findView(R.id.mTvRealName);

        CheckedTextView mCtSelector = holder.findView(R.id.mCtSelector);

        FlexboxLayout mLayoutTag = holder.findView(R.id.mLayoutTag);

        ColorTextView mTvTag1 = holder.findView(R.id.mTvTag1);
        ColorTextView mTvTag2 = holder.findView(R.id.mTvTag2);
        ColorTextView mTvTag3 = holder.findView(R.id.mTvTag3);
        ColorTextView mTvTag4 = holder.findView(R.id.mTvTag4);


        mTvNickName.setText(userInfo.getNickName());
        mTvRealName.setText(userInfo.getRealName());

        // The placeholder goes in first so a recycled row does not keep the previous user's avatar
        // while the new one loads.
        mIvAvatar.setImageResource(R.drawable.head_small);
        ImageLoader.loadHeadImage(mIvAvatar, userInfo.getAvasterURL(), userInfo.getSex());

        // Linear search of the selected-id list for every bound row.
        mCtSelector.setSelected(selectedUserIds.contains(userInfo.getUserId()));


        List<TagInfoVo> userTagList = userInfo.getUserTagList();
        // Rows with no tags hide the whole tag area.
        if (CommonUtils.isCollectionEmpty(userTagList)) {
            mLayoutTag.setVisibility(View.GONE);
        } else {
            // The chips are kept in display order so that chip i shows tag i.
            List<ColorTextView> mTvTags = new ArrayList<>();
            mTvTags.add(mTvTag1);
            mTvTags.add(mTvTag2);
            mTvTags.add(mTvTag3);
            mTvTags.add(mTvTag4);
            for (int i = 0; i < mTvTags.size(); i++) {
                ColorTextView mTvTag = mTvTags.get(i);
                // Chips with no matching tag are hidden explicitly, since a recycled row may still
                // show them.
                if (i >= userTagList.size()) {
                    mTvTag.setVisibility(View.GONE);
                } else {
                    // With 6 tags, chips 0 to 2 show tags 0 to 2 and chip 3 shows the "more" text,
                    // icon and click handler. With exactly 4 tags, chip 3 shows tag 3, and the
                    // icon and handler left over from a recycled row are removed.
                    if (i == 3) {
                        if (userTagList.size() > 4) {
                            mTvTag.setText(context.getString(R.string.worker_adapter_005));
                            mTvTag.setCompoundDrawables(null, null, moreIcon, null);
                            mTvTag.setVisibility(View.VISIBLE);
                            mTvTag.setOnClickListener(new UserClickListener(this, userInfo));
                            // Skips the plain tag text below so the "more" label stays.
                            continue;
                        } else {
                            mTvTag.setCompoundDrawables(null, null, null, null);
                            mTvTag.setOnClickListener(null);
                            mTvTag.setClickable(false);
                        }
                    }
                    mTvTag.setText(userTagList.get(i).getTagName());
                    mTvTag.setVisibility(View.VISIBLE);
                }
            }
            // Set visible again because a recycled row may have been hidden.
            mLayoutTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exposes the inherited context field to code outside the adapter.
     */
    public static Context contextOf(UserSelectAdapter adapter) {
        return adapter.context;
    }
}
