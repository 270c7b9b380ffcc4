/*
 * Binds a list of CourseVo items to rows showing an icon, a title, a description and a tick, and
 * keeps a single selection keyed by course id. getView redraws each tick from selectedCourseId and
 * records the tick view and position of the matching row. The per-row click listener then toggles
 * the selection, hiding the previous tick through selectedIcon and enabling confirmButton only
 * while a course is chosen. clearSelection and reload reset that shared state without touching any
 * row views.
 */
package app.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;

import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.study.course.CourseUtils;
import app.ui.util.ImageLoader;

import java.util.List;

public class LiveCourseAdapter extends BaseListAdapter<CourseVo> {
    /**
     * An empty string means no course is selected; both getView and the click listener compare
     * each course id against it.
     */
    public String selectedCourseId = "";
    public int selectedPosition = -1;
    public ImageView selectedIcon;
    public TextView confirmButton;

    public LiveCourseAdapter(Context context, List<CourseVo> data, TextView confirmButton) {
        super(context, data);
        this.confirmButton = confirmButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.lv_live_course_item, null);
        }
        final CourseVo courseVo = getItem(position);
        ImageView mIvIcon = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mIvIcon);
        TextView mTvTitle = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvTitle);
        final ImageView mSelectTrue = (ImageView) ViewHolderUtil.findViewCached(view, R.id.mSelectTrue);
        // Selection state is rebuilt on every bind, so selectedIcon and selectedPosition end up
        // pointing at the last bound row whose id matches.
        if (selectedCourseId.equals(courseVo.getCourseId())) {
            mSelectTrue.setVisibility(View.VISIBLE);
            selectedIcon = mSelectTrue;
            selectedPosition = position;
        } else {
            mSelectTrue.setVisibility(View.INVISIBLE);
        }
        TextView mTvDesc = (TextView) ViewHolderUtil.findViewCached(view, R.id.mTvDesc);

        ImageLoader.loadPlaceholderImage(mIvIcon, courseVo.getMiddleIcon());
        mTvTitle.setText(courseVo.getTitle());
        CourseUtils.setCourseTitleText(mTvDesc, courseVo.getColumnName(), courseVo.getCompyVoLs());
        // A new listener is made on each bind, capturing this row's position and tick view, so a
        // click reads the item at that position.
        view.setOnClickListener(new CourseItemClickListener(position, mSelectTrue));
        return view;
    }

    private class CourseItemClickListener implements View.OnClickListener {
        public int position;
        public ImageView icon;

        public CourseItemClickListener(int position, ImageView icon) {
            this.position = position;
            this.icon = icon;
        }

        @Override
        public void onClick(View v) {
            CourseVo courseVo = getItem(position);
            // Example: with rows A and B, clicking A shows A's tick and enables the button;
            // clicking B hides A's tick via selectedIcon and shows B's; clicking B again clears
            // the selection and disables the button.
            if (selectedCourseId.equals(courseVo.getCourseId())) {
                icon.setVisibility(View.INVISIBLE);
                selectedCourseId = "";
                selectedIcon = null;
                selectedPosition = -1;
                confirmButton.setEnabled(false);
            } else {
                if (selectedIcon != null) {
                    selectedIcon.setVisibility(View.INVISIBLE);
                }
                icon.setVisibility(View.VISIBLE);
                selectedCourseId = courseVo.getCourseId();
                selectedIcon = icon;
                selectedPosition = position;
                confirmButton.setEnabled(true);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Resets only the stored selection and the button; ticks already on screen change only when
     * getView next binds the rows.
     */
    public void clearSelection() {
        selectedCourseId = "";
        selectedIcon = null;
        selectedPosition = -1;
        confirmButton.setEnabled(false);
    }

    /**
     * The course list is about to be refilled: the selection no longer applies.
     */
    public void reload() {
        clearSelection();
    }
}
