/*
 * Reports reading of learning materials to the server and opens a material in the viewer activity
 * that matches its type. markLibraryRead sends one read record and gives the request a
 * LibraryReadCallback that holds the record, so the record can be stored locally if the report
 * fails. syncOfflineLibraries sets a batch to send state 1, saves it and submits it in one
 * request; OfflineLibrariesCallback then deletes the rows or resets them to state 0, depending on
 * the reply. openResource checks a parameter map, picks an activity from the numeric "resType" and
 * starts it for a result, using the parsed "fromwhere" value as the request code.
 */
package d.l.a.e.i.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.http.callbacks.ApiClient;
import app.ui.util.DbHelper;
import app.ui.util.LocalDbHelper;
import app.util.MessageUtils;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.OffLineLibrary;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserOffLineLibrarys;
import com.sylefen.saas_reconfiguration.statistics.Behavior;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：资料帮助类
 */
public class LibraryHelper {
    /**
     * 资料已读
     *
     * @param seconds   阅读时间
     * @param libraryId 资料ID
     */
    public static void markLibraryRead(long seconds, long libraryId) {
        // The record is built before the request so the callback can write it to the database if
        // the report fails; send state 0 is also the state that OfflineLibrariesCallback restores
        // after a failed batch.
        OffLineLibrary offLineLibrary = new OffLineLibrary();
        offLineLibrary.setLibraryId(libraryId);
        offLineLibrary.setReadTime(seconds);
        offLineLibrary.setSendState(0);

        LibraryReadCallback callback = new LibraryReadCallback(offLineLibrary);
        // The behavior entry is written before the request goes out, so it is logged whether or
        // not the report succeeds.
        LocalDbHelper.saveBehavior(new Behavior("资料已读接口", "" + libraryId));

        ApiClient.submitLibraryRead(libraryId, callback);
    }

    /**
     * 打开资料
     *
     * @param context context
     * @param params  打开资料参数
     */
    public static void openResource(Context context, Map<String, String> params) {
        // Each missing required value ends the method without feedback to the user.
        if (context == null) {
            return;
        }
        if (params == null) {
            return;
        }
        if (TextUtils.isEmpty(params.get("courseId"))) {
            return;
        }
        if (TextUtils.isEmpty(params.get("resType"))) {
            return;
        }
        if (TextUtils.isEmpty(params.get("coueseTitle"))) {
        }
        // Type 8 is the only type that may come without "resUrl"; a non-numeric "resType" makes
        // Integer.parseInt throw NumberFormatException here.
        if (Integer.parseInt(params.get("resType")) != 8) {
            if (TextUtils.isEmpty(params.get("resUrl"))) {
                return;
            }
        }

        // Every branch below casts the context to Activity and parses "fromwhere" as the request
        // code, so the context must be an Activity and "fromwhere" must be numeric; a null or
        // non-numeric value throws NumberFormatException.
        Intent intent = new Intent();
        intent.putExtra("courseId", params.get("courseId"));
        intent.putExtra("title", params.get("coueseTitle"));
        intent.putExtra("fromwhere", params.get("fromwhere"));
        switch (Integer.parseInt(params.get("resType"))) {
            case 1://视频
                intent.putExtra("resUrl", params.get("resUrl"));
                intent.setClass(context, ShowVideoActivity.class);
                ((Activity) context).startActivityForResult(intent,
                        Integer.parseInt(params.get("fromwhere")));
                break;
            case 2://图片
                intent.putExtra("resUrl", params.get("resUrl"));
                intent.setClass(context, ShowImgActivity.class);
                ((Activity) context).startActivityForResult(intent,
                        Integer.parseInt(params.get("fromwhere")));
                break;
            // Types 3 and 4 share the image viewer and are the only types that pass the page
            // count.
            case 3:
            case 4:
                intent.putExtra("resUrl", params.get("resUrl"));
                intent.putExtra("resType", params.get("resType"));
                intent.putExtra("pages", params.get("pages")); // 页数
                intent.setClass(context, DisplayImageActivity.class);
                ((Activity) context).startActivityForResult(intent,
                        Integer.parseInt(params.get("fromwhere")));

                break;
            case 6:
                intent.putExtra("resUrl", params.get("resUrl"));
                intent.putExtra("resType", params.get("resType"));
                intent.setClass(context, DisplayHtmlActivity.class);
                ((Activity) context).startActivityForResult(intent,
                        Integer.parseInt(params.get("fromwhere")));
                break;
            case 8:
                intent.putExtra("resUrl", params.get("resUrl"));
                intent.setClass(context, DisplayHtml5Activity.class);
                ((Activity) context).startActivityForResult(intent,
                        Integer.parseInt(params.get("fromwhere")));
                break;
            // Type 5 builds the page path from two values; for example, resUrl "a/b" and resName
            // "index" give "a/b/index.html".
            case 5:
                intent.putExtra("resUrl", params.get("resUrl") + "/" + params.get("resName")
                        + ".html");
                intent.putExtra("resType", params.get("resType"));
                intent.setClass(context, DisplayHtmlActivity.class);
                ((Activity) context).startActivityForResult(intent,
                        Integer.parseInt(params.get("fromwhere")));
                break;
            // Any other type, such as 7, shows a toast and starts no activity.
            default:
                MessageUtils.showToast(context.getString(R.string.data_utils_001));
                break;
        }
    }

    /**
     * 同步离线学习资料列表
     *
     * @param libraries 离线资料列表
     */
    public static void syncOfflineLibraries(List<OffLineLibrary> libraries) {
        // The send state is set to 1 before saving, so the stored rows show that a submission is
        // in progress until the callback deletes or resets them.
        for (int i = 0; i < libraries.size(); i++) {
            libraries.get(i).setSendState(1);
        }
        try {
            // A database error is only printed and the submission still goes ahead.
            DbHelper.getDb().saveOrUpdateAll(libraries);
        } catch (DbException e) {
            e.printStackTrace();
        }

        UserOffLineLibrarys force = new UserOffLineLibrarys();
        // The array holds the same objects as the list, so state changes made by the callback
        // through the list also apply to the submitted objects.
        OffLineLibrary[] objects = new OffLineLibrary[libraries.size()];
        for (int i = 0; i < libraries.size(); i++) {
            objects[i] = libraries.get(i);
        }
        force.setOffLineLibrarys(objects);

        OfflineLibrariesCallback callback = new OfflineLibrariesCallback(libraries);
        // The behavior detail is the string form of the wrapper.
        LocalDbHelper.saveBehavior(new Behavior("资料离线已读接口", "" + force));

        ApiClient.submitOfflineLibraries(force, callback);
    }
}
