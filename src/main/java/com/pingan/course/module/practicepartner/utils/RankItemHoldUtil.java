/*
 * Binds one ranking row: rank, nickname, score, formatted like count, like icon, and a rounded
 * avatar whose transform setting follows the avatar's measured width.
 */
package com.pingan.course.module.practicepartner.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pingan.base.module.http.api.practicepartner.RankInfoBean;
import com.pingan.common.ui.imgload.impl.glide.transformation.GlideRoundTransform;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.NumberUtil;
import com.pingan.zhiniao.ui.IViewHolder;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class RankItemHoldUtil {
    public static void setItemInfo(Context context, IViewHolder holder, RankInfoBean bean) {
        holder.setText(R.id.rank_user_num, String.valueOf(bean.rank));
        holder.setText(R.id.rank_user_name, bean.userNickName);
        holder.setText(R.id.rank_user_score, String.valueOf(bean.score));
        holder.setText(R.id.rank_like_count, NumberUtil.format5Num(bean.likeCount, 2, true));
        // The liked flag picks the filled or the empty like icon.
        holder.setImageResource(R.id.rank_like_icon, bean.liked ? R.drawable.practice_like_on : R.drawable.practice_like_off);

        ImageView imageView = (ImageView) holder.getView(R.id.rank_user_photo);

        // 控件宽度换算为dp，未测量时默认34
        float density = context.getResources().getDisplayMetrics().density;
        int radius = 34;
        // Width is converted from pixels to dp, so a 102 px avatar at density 3 gives 34. Before
        // layout the width is 0, so the default is kept, and the density check avoids dividing by
        // zero.
        if (imageView.getWidth() > 0 && density > 0) {
            radius = (int) (imageView.getWidth() / density);
        }
        // Loaded as a bitmap, with a placeholder shown while the image arrives.
        Glide.with(context).asBitmap()
                .load(bean.headImgUrl)
                .apply(new RequestOptions().placeholder(R.drawable.p_default_2)
                        .transforms(new Transformation[]{new GlideRoundTransform(context, radius, 15)}))
                .into(imageView);
    }
}
