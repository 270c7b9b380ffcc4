/*
 * Binds one series topic per row: a cover, a title with the current keyword highlighted, an
 * optional teacher block and a course count. A tap opens the topic through TopicalClickListener.
 * The keyword is read only during binding, so a change through setKeyword shows only after the
 * rows are rebound.
 */
package app.study.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;
import app.ui.util.ImageLoader;
import app.ui.util.CommonUtils;

import java.util.List;

/**
 * 一条条显示的系列专题 item adapter
 */
public class SeriesTopicalAdapter extends SimpleListAdapter<NewTopicalVo> {
    public String keyword;

    public SeriesTopicalAdapter(Context context,
                                List<NewTopicalVo> topicalList) {
        super(context, topicalList, R.layout.series_activity_item);
    }

    /**
     * Stored as given, null included, and passed to highlightText for each title.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void convert(ViewHolder viewHolder, NewTopicalVo item, int position) {
        ImageView mIvCover = viewHolder.findView(R.id.mIvCover);
        TextView mTvTitle = viewHolder.findView(R.id.mTvTitle);
        ImageView mIvAvatar = viewHolder.findView(R.id.mIvAvatar);
        TextView mTvName = viewHolder.findView(R.id.mTvName);
        View mViewDivider = viewHolder.findView(R.id.mViewDivider);
        TextView mTvCount = viewHolder.findView(R.id.mTvCount);

        ImageLoader.loadPlaceholderImage(mIvCover, item.getSmallIconUrl());
        mTvTitle.setText(item.getTopicalName());
        CommonUtils.highlightText(mTvTitle, keyword);

        // Avatar, name and divider appear only when the teacher id is above zero; zero or a
        // negative id hides all three. Both branches set all three views, so recycled rows stay
        // consistent.
        if (item.getTeacherId() > 0) {
            mIvAvatar.setVisibility(View.VISIBLE);
            mTvName.setVisibility(View.VISIBLE);
            mViewDivider.setVisibility(View.VISIBLE);
            ImageLoader.loadHeadImage(mIvAvatar, item.getTeacherHead(), item.getTeacherSex());
            mTvName.setText(item.getTeacherName());
        } else {
            mIvAvatar.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.GONE);
        }
        // The course count fills the format argument of the string resource.
        mTvCount.setText(context.getString(R.string.more_recommend_activity_002, item.getCourseCount()) );

        viewHolder.getItemView().setOnClickListener(new TopicalClickListener(this, item));
    }

    public static Context getContext(SeriesTopicalAdapter adapter) {
        return adapter.context;
    }
}
