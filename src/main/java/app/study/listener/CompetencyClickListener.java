/*
 * Click handler for one competency item on the search screen. It builds an Intent for
 * CourseListInTypeActivity from the model id, the sub-competency's parent model id and competency
 * id, and the first-level competency's name. That Intent and the sub-competency id are then handed
 * to the activity.
 */
package app.study.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;

/**
	 * 能力item点击
	 */
	public class CompetencyClickListener implements View.OnClickListener {
		public final SearchCourseActivity mActivity;
		/**
		 * Model id that is passed unchanged as the first id argument to
		 * CourseListInTypeActivity.start.
		 */
		public final long mModelId;
		/**
		 * Second-level entry that supplies both ids for the Intent.
		 */
		public final SubCompetency4SearchLsVo mSubCompetency;
		/**
		 * First-level entry, of which only the name is read.
		 */
		public final Competency4SearchLsVo mCompetency;

		public CompetencyClickListener(SearchCourseActivity activity, long modelId, SubCompetency4SearchLsVo secondComp, Competency4SearchLsVo firstComp) {
			mActivity = activity;
			mModelId = modelId;
			mSubCompetency = secondComp;
			mCompetency = firstComp;
		}

		@Override
		public void onClick(View v) {
			// 跳转到该能力
			Intent intent = CourseListInTypeActivity.start(SearchCourseActivity.getContextForTags(mActivity), mModelId, mSubCompetency.getParentModelId(),
					mSubCompetency.getCompetencyId(), 0, mCompetency.getCompetencyName());
			// The Intent is not started here; the activity receives it together with the
			// sub-competency id. StartActivityCallback in this package starts such an Intent only
			// after a request succeeds.
			SearchCourseActivity.callOpenCourseList(mActivity, mSubCompetency.getCompetencyId(), intent);
		}
	}
