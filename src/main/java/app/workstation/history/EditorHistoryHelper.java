/*
 * Keeps editor drafts of workstation submit forms in the local database, each row keyed by user
 * id, version id, main id and verId and holding the form as a JSON string. Saving first looks up a
 * matching row and reuses its id so the save targets that row; loading returns the first match and
 * deletes any further duplicates by id. The current user id from UserPrefs is part of every keyed
 * lookup and delete, so drafts of other users are not returned.
 */
package app.workstation.history;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkstationEditorHistoryVo;

import app.preferences.UserPrefs;
import app.ui.util.GsonUtils;
import app.ui.util.LocalDbHelper;

import java.util.List;

/**
 * 历史数据工具类
 */
public class EditorHistoryHelper {

    /**
     * 保存历史记录
     */
    public static void saveEditorHistory(AppsSubmitInfoVo vo, int verId) {
        // vo.getId() is stored as versionId, the key that loadSubmitInfo and deleteByVersion take.
        long id = findHistoryId(vo.getId(), vo.getMainId(), verId);
        WorkstationEditorHistoryVo history = new WorkstationEditorHistoryVo();
        // -1 means no draft exists yet, so the id is left unset for a new row.
        if (id > -1) {
            history.setId(id);
        }
        history.setUserId(UserPrefs.getUserId());
        history.setVersionId(vo.getId());
        history.setMainId(vo.getMainId());
        history.setVerId(verId);
        // The whole form is kept as one JSON string that loadSubmitInfo parses back.
        history.setEditorHistoryJsonStr(GsonUtils.toJson2(vo));
        LocalDbHelper.getDatabase().save(history);
    }

    /**
     * 读取历史记录，并删除多余的重复记录
     */
    public static AppsSubmitInfoVo loadSubmitInfo(long versionId, long mainId, int verId) {
        QueryBuilder<WorkstationEditorHistoryVo> qb = new QueryBuilder<>(WorkstationEditorHistoryVo.class);

        qb.whereEquals("userId", UserPrefs.getUserId());
        qb.whereAppendAnd();
        qb.whereEquals("versionId", versionId);
        qb.whereAppendAnd();
        qb.whereEquals("mainId", mainId);
        qb.whereAppendAnd();
        qb.whereEquals("verId", verId);

        List<WorkstationEditorHistoryVo> historyList = LocalDbHelper.getDatabase().query(qb);
        // Only the first row's JSON is used; e.g. three matching rows return the first one's form
        // and delete the other two by id.
        if (null != historyList && historyList.size() > 0) {
            String json = historyList.get(0).getEditorHistoryJsonStr();
            for (int i = 1; i < historyList.size(); i++) {
                WorkstationEditorHistoryVo history = historyList.get(i);
                if (null != history) {
                    deleteById(history.getId());
                }
            }
            return GsonUtils.fromJsonOrEmpty(json, AppsSubmitInfoVo.class);
        }
        // null here means no row matched the four keys.
        return null;
    }

    /**
     * 判断是否有历史记录
     *
     * @return 历史记录的 id，没有时为 -1
     */
    public static long findHistoryId(long versionId, long mainId, int verId) {
        // Same four-key query as loadSubmitInfo, but it only reads and leaves duplicates in place.
        QueryBuilder<WorkstationEditorHistoryVo> qb = new QueryBuilder<>(WorkstationEditorHistoryVo.class);

        qb.whereEquals("userId", UserPrefs.getUserId());
        qb.whereAppendAnd();
        qb.whereEquals("versionId", versionId);
        qb.whereAppendAnd();
        qb.whereEquals("mainId", mainId);
        qb.whereAppendAnd();
        qb.whereEquals("verId", verId);

        List<WorkstationEditorHistoryVo> historyList = LocalDbHelper.getDatabase().query(qb);
        if (null != historyList && historyList.size() > 0) {
            return historyList.get(0).getId();
        }
        return -1;
    }

    /**
     * 删除版本
     */
    public static void deleteByVersion(long versionId, long mainId, int verId) {
        // Removes every row for this user and key set, duplicates included.
        WhereBuilder wb = WhereBuilder.create(WorkstationEditorHistoryVo.class);
        wb.andEquals("userId", UserPrefs.getUserId());
        wb.andEquals("versionId", versionId);
        wb.andEquals("mainId", mainId);
        wb.andEquals("verId", verId);
        LocalDbHelper.getDatabase().delete(wb);
    }

    /**
     * 根据 id 删除数据
     */
    public static void deleteById(long id) {
        // Not limited to the current user; the row id alone selects what is deleted.
        WhereBuilder wb = WhereBuilder.create(WorkstationEditorHistoryVo.class);
        wb.andEquals("id", id);
        LocalDbHelper.getDatabase().delete(wb);
    }
}
