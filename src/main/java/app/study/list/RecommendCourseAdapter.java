/*
 * Shows recommended courses with a preview image, title, summary and learned marker, and turns a
 * tap into a course lookup. The tap path runs through RecommendCourseClickListener, openCourse and
 * fetchCourse, which shows a loading indicator and asks ApiClient for the course.
 * CourseLoadCallback then dismisses the indicator and opens CourseInfoActivity. User id and
 * company status are read once, when the adapter is created.
 */
package app.study.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.ui.util.ImageLoader;
import app.preferences.UserPrefs;
import app.preferences.CompanyPrefs;
import app.study.course.CourseUtils;
import app.util.MessageUtils;
import app.http.callbacks.ApiClient;

import java.util.List;

/**
 * 为你推荐课程列表Adapter
 */
public class RecommendCourseAdapter extends BaseListAdapter<RecommendCourseVo> {
    public String userId = UserPrefs.getUserId();
    public String classId = CompanyPrefs.getCompanyStatus();

    public RecommendCourseAdapter(Context context, List<RecommendCourseVo> recommendCourseVos) {
        super(context, recommendCourseVos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated; a recycled one is rebound in place, and each
        // field below is reset on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lv_recommend_course_item, null);
        }
        ImageView ivPreview = ViewHolderUtil.findViewCached(convertView, R.id.iv_preview);
        TextView tvTitle = ViewHolderUtil.findViewCached(convertView, R.id.tv_title);
        TextView tvAbstract = ViewHolderUtil.findViewCached(convertView, R.id.tv_abstract);
        TextView mTvHadLearned = ViewHolderUtil.findViewCached(convertView, R.id.mTvHadLearned);


        RecommendCourseVo recommendCourse = getItem(position);
        ImageLoader.loadPlaceholderImage(ivPreview, recommendCourse.getSmallIcon());
        tvTitle.setText(recommendCourse.getTitle());
        tvAbstract.setText(recommendCourse.getMinDescription());
        // 已经学完显示：已学完
        if (CourseUtils.hasCourseCompleted(userId, classId, recommendCourse.getCourseId() + "")) {
            mTvHadLearned.setVisibility(View.VISIBLE);
        } else {
            mTvHadLearned.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new RecommendCourseClickListener(this, recommendCourse));
        return convertView;
    }

    public static void openCourse(RecommendCourseAdapter adapter, long courseId) {
        adapter.fetchCourse(courseId);
    }

    public static Context getActivityContext(RecommendCourseAdapter adapter) {
        return adapter.context;
    }

    public static Context getContext(RecommendCourseAdapter adapter) {
        return adapter.context;
    }

    /**
     * CourseLoadCallback dismisses the loading indicator shown here on both success and error.
     */
    public final void fetchCourse(long courseId) {
        MessageUtils.showLoading(context);
        ApiClient.requestCourse(courseId, new CourseLoadCallback(this));
    }
}
