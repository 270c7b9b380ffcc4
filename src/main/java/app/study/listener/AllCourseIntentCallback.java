/*
 * Completion callback for a request started from the all-course screen; it holds the Intent to
 * launch once the request succeeds. Cancel, success and error each call the base handler first,
 * then dismiss the loading indicator. Success then opens the stored intent through the activity.
 * Error shows the error text as a toast instead.
 */
package app.study.listener;

import android.content.Intent;

import app.http.callbacks.JsonResponseCallback;
import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

/**
 * Request callback for {@link AllCourseActivity} that opens the pending intent on success.
 */
public class AllCourseIntentCallback extends JsonResponseCallback
{
    public final AllCourseActivity activity;
    public final Intent intent;

    public AllCourseIntentCallback(AllCourseActivity activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onCancel()
    {
        super.onCancel();
        MessageUtils.dismissLoading();
    }

    @Override
    public void onSuccess(final String result)
    {
        super.onSuccess(result);
        MessageUtils.dismissLoading();
        // The intent is opened only here, so a cancelled or failed request never navigates.
        AllCourseActivity.openCourse(this.activity, this.intent);
    }

    @Override
    public void onError(int errCode, String errMessage)
    {
        super.onError(errCode, errMessage);
        MessageUtils.dismissLoading();
        AllCourseActivity.showToast(this.activity, errMessage);
    }
}
