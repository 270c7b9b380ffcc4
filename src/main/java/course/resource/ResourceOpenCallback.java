/*
 * Handles the reply to a class resource request started by ResourceLauncher, which shows a loading
 * indicator before the call. On success it parses the JSON into a ClassResourceVo, dismisses the
 * indicator and, based on the numeric resource type, either opens one of several display
 * activities with a shared set of extras or shows a toast. On error it dismisses the indicator and
 * shows the server message. The fields carry the ids and the flag from the launcher into every
 * Intent.
 */
package course.resource;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResourceVo;

import app.util.MessageUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 * 资源打开回调
 */
public final class ResourceOpenCallback extends HttpCallback {

    /**
     * Passed unchanged into every Intent under the extra of the same name, together with
     * eventResId and canFinishItem.
     */
    public final long classId;
    public final long eventResId;
    public final boolean canFinishItem;
    public final Context context;

    public ResourceOpenCallback(long classId, long eventResId, boolean canFinishItem, Context context) {
        this.classId = classId;
        this.eventResId = eventResId;
        this.canFinishItem = canFinishItem;
        // Used both to read string resources and to start the chosen activity.
        this.context = context;
    }

    @Override
    public void onSuccess(String jsonString, int retcode, String errmsg) {
        ClassResourceVo classRes = GsonUtils.parseObject(jsonString, ClassResourceVo.class);
        // The indicator is dismissed after parsing and before any branch, so every success path
        // clears it, including a failed parse.
        MessageUtils.dismissLoading();
        if (classRes == null) {
            MessageUtils.showToast(context.getString(R.string.class_res_utils_003));
            return;
        }

        // Extras set here are common to all branches; a later putExtra with the same key replaces
        // them, as title does for types 3 to 6 and 8.
        Intent intent = new Intent();
        intent.putExtra("title", classRes.getResName());
        intent.putExtra("classId", classId);
        intent.putExtra("eventResId", eventResId);
        intent.putExtra("canFinishItem", canFinishItem);

        // Types 7 and 9 show one shared message and any unlisted type shows another; no activity
        // starts in those cases.
        switch (classRes.getResTypeId()) {
            case 1:
                intent.putExtra("resUrl", classRes.getResUrl());
                intent.putExtra("watermark", true);
                intent.setClass(context, ShowVideoActivity.class);
                context.startActivity(intent);
                break;
            case 2:
                intent.putExtra("resUrl", classRes.getResUrl());
                intent.putExtra("watermark", true);
                intent.setClass(context, ShowImgActivity.class);
                context.startActivity(intent);
                break;
            case 3:
            case 4:
                intent.putExtra("title", classRes.getOriginalName());
                intent.putExtra("resUrl", classRes.getResUrl());
                // resType and pages are sent as strings, so type 3 arrives as "3" and the receiver
                // must read them as string extras.
                intent.putExtra("resType", classRes.getResTypeId() + "");
                intent.putExtra("pages", classRes.getPages() + "");
                intent.putExtra("watermark", true);
                intent.setClass(context, DisplayImageActivity.class);
                context.startActivity(intent);
                break;
            case 5:
                intent.putExtra("title", classRes.getOriginalName());
                // The page URL is built from the resource URL and name, so resUrl base/r with
                // resName intro gives base/r/intro.html; type 6 passes resUrl unchanged to the
                // same activity.
                intent.putExtra("resUrl", classRes.getResUrl() + "/" + classRes.getResName() + ".html");
                intent.putExtra("resType", classRes.getResTypeId() + "");
                intent.putExtra("watermark", true);
                intent.setClass(context, DisplayHtmlActivity.class);
                context.startActivity(intent);
                break;
            case 6:
                intent.putExtra("title", classRes.getOriginalName());
                intent.putExtra("resUrl", classRes.getResUrl());
                intent.putExtra("resType", classRes.getResTypeId() + "");
                intent.putExtra("watermark", true);
                intent.setClass(context, DisplayHtmlActivity.class);
                context.startActivity(intent);
                break;
            case 7:
                MessageUtils.showToast(context.getString(R.string.class_res_utils_001));
                break;
            case 8:
                intent.putExtra("title", classRes.getOriginalName());
                intent.putExtra("resUrl", classRes.getResUrl());
                intent.putExtra("watermark", true);
                intent.setClass(context, DisplayHtml5Activity.class);
                context.startActivity(intent);
                break;
            case 9:
                MessageUtils.showToast(context.getString(R.string.class_res_utils_001));
                break;
            default:
                MessageUtils.showToast(context.getString(R.string.class_res_utils_002));
                break;
        }
    }

    @Override
    public void onError(int retcode, String errmsg) {
        // The error path clears the same indicator and shows the errmsg from the server directly.
        MessageUtils.dismissLoading();
        MessageUtils.showToast(errmsg);
    }
}
