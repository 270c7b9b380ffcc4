/*
 * Handles the competency class response for the all-course screen. It closes the progress dialog,
 * parses the JSON array into CompetencyClassVo objects and stores them on the activity. An empty
 * list shows the course-count text and hides the flexbox. Otherwise the picker, filter and flexbox
 * are shown and one class is selected. A pending competency id chooses which class that is, and is
 * then cleared so it only affects this one response.
 */
package app.study.listener;

import android.text.TextUtils;
import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

/**
 * Listener that consumes competency class payloads on {@link AllCourseActivity}.
 */
public class AllCourseDataCallback extends HttpCallback
{
    public final AllCourseActivity activity;

    public AllCourseDataCallback(AllCourseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message)
    {
        this.activity.dismissProgressDialog();

        // The list is stored first because every later step reads it back through
        // getCompetencyClasses.
        AllCourseActivity.setCompetencyClasses(this.activity, GsonUtils.<CompetencyClassVo>fromJsonArray(result, CompetencyClassVo[].class));
        boolean empty = AllCourseActivity.getCompetencyClasses(this.activity).isEmpty();
        // Index 0 is the fallback when no pending id is set or no class matches it.
        int defaultSelected = 0;

        if (empty)
        {
            AllCourseActivity.getCourseCountText(this.activity).setVisibility(View.VISIBLE);
            AllCourseActivity.getFlexboxLayout(this.activity).setVisibility(View.GONE);
        }
        else
        {
            AllCourseActivity.getCourseCountText(this.activity).setVisibility(View.GONE);
            AllCourseActivity.getFlexboxLayout(this.activity).setVisibility(View.VISIBLE);
            AllCourseActivity.getPickerView(this.activity).setVisibility(View.VISIBLE);
            AllCourseActivity.getFilterLayout(this.activity).setVisibility(View.VISIBLE);

            AllCourseActivity.updateTypeSelection(this.activity);

            // Example: classes with ids "1", "2", "3" and a pending id "2" give defaultSelected 1;
            // a pending id "7" matches nothing and leaves 0.
            if (!TextUtils.isEmpty(AllCourseActivity.getCompetencyId(this.activity)))
            {
                for (int i = 0; i < AllCourseActivity.getCompetencyClasses(this.activity).size(); i++)
                {
                    // Null entries are skipped so getId is only called on real objects; the first
                    // match wins because of the break.
                    if (AllCourseActivity.getCompetencyClasses(this.activity).get(i) != null && AllCourseActivity.getCompetencyClasses(this.activity).get(i).getId().equals(AllCourseActivity.getCompetencyId(this.activity)))
                    {
                        defaultSelected = i;
                        break;
                    }
                }

                // Clearing the id means a later response selects index 0 instead of reapplying the
                // same pending class.
                AllCourseActivity.setCompetencyId(this.activity, "");
            }

            // Selection runs in both the pending and the default case, so a non-empty list always
            // ends with one class selected.
            AllCourseActivity.selectCompetencyClass(this.activity, defaultSelected);
        }
    }

    @Override
    public void onError(int code, String message)
    {
        // The dialog is closed on failure too, so the screen is not left blocked behind it.
        this.activity.dismissProgressDialog();
        AllCourseActivity.showClassLoadError(this.activity, message);
    }
}
