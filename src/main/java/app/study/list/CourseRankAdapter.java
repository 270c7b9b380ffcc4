/*
 * Binds ranked course rows: each row gets a rank badge from its position, an icon, a title, a
 * learned marker, a description with tags, and a price shown only when it is not zero. User id,
 * company status and the price icon key are read once in the constructor, so rows reflect them as
 * they were when the adapter was built. Taps go to CourseItemClickListener, which reaches back
 * through the static context getters.
 */
package app.study.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.base.SimpleListAdapter;
import app.widget.refresh.ViewHolder;
import app.ui.util.ImageLoader;
import app.preferences.UserPrefs;
import app.preferences.CompanyPrefs;
import app.study.course.CourseUtils;

import java.util.List;

public abstract class CourseRankAdapter extends SimpleListAdapter<CourseItemBean> {
    public String userId;
    public String classId;
    /**
     * Read from CourseUtils.getLoginToken and handed to ImageLoader as the image source for the
     * price icon.
     */
    public String priceIconKey;

    public CourseRankAdapter(Context context, List<CourseItemBean> items) {
        super(context, items, R.layout.lv_course_rank_item);
        this.userId = UserPrefs.getUserId();
        this.classId = CompanyPrefs.getCompanyStatus();
        this.priceIconKey = CourseUtils.getLoginToken();
    }

    @Override
    public void convert(ViewHolder viewHolder, CourseItemBean item, int position) {
        TextView mTvPosition = viewHolder.findView(R.id.mTvPosition);
        ImageView mIvIcon = viewHolder.findView(R.id.mIvIcon);
        TextView mTvTitle = viewHolder.findView(R.id.mTvTitle);
        TextView mTvDesc = viewHolder.findView(R.id.mTvDesc);
        ImageView mIvMoney = viewHolder.findView(R.id.mIvMoney);
        TextView mTvMoney = viewHolder.findView(R.id.mTvMoney);
        TextView mTvHadLearned = viewHolder.findView(R.id.mTvHadLearned);

        // Positions 0 to 2 show medal backgrounds with empty text, and later rows show a one-based
        // rank: position 3 evaluates 3 + 1 before the string concatenation and shows "4". Every
        // branch sets both text and background, so a recycled row keeps nothing from its old
        // position.
        if (position == 0) {
            mTvPosition.setText("");
            mTvPosition.setBackgroundResource(R.drawable.v4_pic_ranking_icon_first);
        } else if (position == 1) {
            mTvPosition.setText("");
            mTvPosition.setBackgroundResource(R.drawable.v4_pic_ranking_icon_second);
        } else if (position == 2) {
            mTvPosition.setText("");
            mTvPosition.setBackgroundResource(R.drawable.v4_pic_ranking_icon_third);
        } else {
            mTvPosition.setText(position + 1 + "");
            mTvPosition.setBackgroundResource(R.drawable.none);
        }

        ImageLoader.loadPlaceholderImage(mIvIcon, item.getSmallIcon());
        mTvTitle.setText(item.getTitle());
        // 已经学完显示：已学完
        if (CourseUtils.hasCourseCompleted(userId, classId, item.getCourseId() + "")) {
            mTvHadLearned.setVisibility(View.VISIBLE);
        } else {
            mTvHadLearned.setVisibility(View.GONE);
        }
        // 设置课程描述、Tag标签
        CourseUtils.setCourseTitleText(mTvDesc, item.getColumnName(), item.getCompyVoLs());

        String price = item.getPrice2Str();
        // Only an empty price or exactly "0.0" hides both the coin icon and the amount; any other
        // string, such as "9.9", shows both.
        if (TextUtils.isEmpty(price) || "0.0".equals(price)) {
            mIvMoney.setVisibility(View.GONE);
            mTvMoney.setVisibility(View.GONE);
        } else {
            mIvMoney.setVisibility(View.VISIBLE);
            mTvMoney.setVisibility(View.VISIBLE);
            mTvMoney.setText(item.getPrice2Str());
            ImageLoader.loadImageDefaultRatio(mIvMoney, priceIconKey, R.drawable.v4_pic_home_icon_gold, R.drawable.v4_pic_home_icon_gold);
        }
        viewHolder.getItemView().setOnClickListener(new CourseItemClickListener(this, item));
    }

    public static Context getHostContext(CourseRankAdapter adapter) {
        return adapter.context;
    }

    public static Context getHostContextForStart(CourseRankAdapter adapter) {
        return adapter.context;
    }
}
