/*
 * Handles the server reply that lists resource ids and writes one course record per id to the
 * local database. Each record gets the current user id, an organisation id from CompanyPrefs and
 * state 2.
 */
package d.l.a.e.j.home;

import app.http.callbacks.JsonResponseCallback;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.DbHelper;
import app.ui.util.GsonUtils;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseRecordVo;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 功能描述：课程学习记录改变接口
 */
public class CourseRecordCallback extends JsonResponseCallback {
    public final HomeActivity activity;

    public CourseRecordCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrayResult(JSONArray jsonArray) {
        super.onArrayResult(jsonArray);

        // A null array writes nothing.
        if (jsonArray != null) {
            // For example, the array ["a","b"] gives two records that differ only in object id.
            List<String> resIds = GsonUtils.fromJsonArray(jsonArray.toString(), String[].class);
            String userId = UserPrefs.getUserId();
            String corpId = CompanyPrefs.getCompanyStatus();
            List<CourseRecordVo> recordVos = new ArrayList<>();
            CourseRecordVo courseRecordVo;
            for (String resId : resIds) {
                courseRecordVo = new CourseRecordVo();
                courseRecordVo.setUserId(userId);
                courseRecordVo.setOrgId(corpId);
                courseRecordVo.setObjectId(resId);
                courseRecordVo.setState(2);
                recordVos.add(courseRecordVo);
            }
            try {
                // saveAll is used rather than saveOrUpdate; a database error is only printed, and
                // the records are then not stored.
                DbHelper.getDb().saveAll(recordVos);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
