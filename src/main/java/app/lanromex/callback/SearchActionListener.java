/*
 * Submits a search from the keyboard action. The page goes back to 1 and the keyword is copied
 * from the input box; only then is the search triggered, so it uses both.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.SearchDataActivity;

import app.ui.util.EditorActionHelper;

/**
 * === 搜索提交回调 ===
 * 提交搜索时重置页码并按当前关键字查询。
 * 触发原因：用户提交搜索关键词。
 */
public class SearchActionListener implements EditorActionHelper.ActionCallback {
    public final SearchDataActivity activity;

    public SearchActionListener(SearchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        SearchDataActivity.setPage(activity, 1);
        SearchDataActivity.setKeyword(activity, SearchDataActivity.getKeywordInput(activity).getText().toString());
        SearchDataActivity.triggerSearch(activity);
    }
}
