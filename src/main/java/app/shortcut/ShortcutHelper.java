/*
 * Turns a list of page-item configs into clickable shortcut tiles. filterShortcuts keeps only the
 * items whose item code is in a fixed set. bindShortcuts inflates one shortcut_item view per
 * config, reads the config's icon, request-parameter and tab-control attributes, fills in the
 * title and icon, picks a click listener by item code, and sets some red-point badges from
 * RedPointManager. Its results go into two collections the caller supplies: the tile views in
 * input order, and each tile's red-point view keyed by item code, so the caller can lay out the
 * tiles and later reach each badge. loadIcon is the icon routine used by every tile, and
 * normalizeSpan limits a column count to at most 5.
 */
package app.shortcut;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.navigation.RedPointManager;
import app.preferences.ModulePrefs;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppAttributeConfigVo;
import com.sylefen.saas_reconfiguration.modules.base.bean.AppModulePageItemConfigVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A holder of static helpers with no fields, so nothing is kept between calls; all output goes
 * through return values or the collections callers pass in.
 */
public class ShortcutHelper {

    /**
     * Builds a new list instead of editing the input, keeping input order and any duplicates;
     * items whose code is missing or not listed below are dropped. The list and each element must
     * be non-null, since the loop iterates the list and calls getItemCode on every element.
     * SHORTCUT_DEFINE_BY_LOCAL, which bindShortcuts handles, is not in this set, so a list run
     * through here loses that entry before it can be bound.
     */
    public static List<AppModulePageItemConfigVo> filterShortcuts(List<AppModulePageItemConfigVo> shortcutModuleVo) {
        List<AppModulePageItemConfigVo> configVos = new ArrayList<>();
        for (AppModulePageItemConfigVo appModulePageItemConfigVo : shortcutModuleVo) {
            // Every branch only adds the item, so the whole chain works as a membership test.
            // equalsNullSafe does the matching, so an item with a null code matches nothing and is
            // skipped. For example, codes [FUN_STUDY_COURSE_PAGE_SHOTCUT_LM, an unlisted code,
            // FUN_STUDY_COURSE_PAGE_SHOTCUT_LM] give a two-item result with both LM entries in
            // their original order.
            if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_LM")) {                   // 栏目
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_ZT")) {                    // 主题
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_KCXS")) {              // 课程形式
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_KCPH")) {              // 课程榜单
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "MODEL_CONFIG_COMPANY_JOB_PAGE")) {    // 任务列表页
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "MODEL_CONFIG_COMPANY_CLASS_PAGE")) {  // 培训班列表页
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_MINE_PAGE_STUDY_RANK")) {         // 学习排行榜
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_MINE_PAGE_STUDY_STATISTICS")) {      // 学习统计
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_CP")) {                // 测评
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_NEW_CP")) {            // 新版测评
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_TAG")) {               // 标签
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_COMMUNITY")) {         // 圈子
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GAME")) {              // 游戏
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "MODEL_CONFIG_COMPANY_MESSAGE_PAGE")) {            // 资讯
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GKK")) {               // 公开课
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_MSB")) {               // 名师榜
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD")) {              // 在线活动
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_CELEBRITY")) {         // 名人堂
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE")) {              // 直播
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_EXAM")) {              // 考试
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_COIN")) {
                // Kept like the labelled codes; bindShortcuts binds it with the gold default
                // drawable and CoinShortcutListener.
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_PRACTICE")) {          // 练习
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_SURVEY")) {            // 调查
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_WORK")) {              // 工作台
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GALLERY")) {           // 图集
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1")) {   // 微秀
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2")) {
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GENSEE_LIVE")) {
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_LEARNING_POWER")) {           // 学习力
                configVos.add(appModulePageItemConfigVo);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_PK")) {            // PK
                // When adding a new shortcut code, add a branch here and a matching branch in
                // bindShortcuts, or the item is filtered out before it can be bound.
                configVos.add(appModulePageItemConfigVo);
            }
        }
        // Empty, not null, when the input is empty or no code matches.
        return configVos;
    }


    /**
     * shortcutModuleVo may be null, but context, validViews and map must be non-null whenever the
     * list has elements. Each config gets a fresh view, which is appended to validViews only when
     * its code matches a branch below, so validViews holds the tiles in input order and unmatched
     * configs leave no trace. map receives the tile's red-point view under the item code; a second
     * config with the same code replaces the earlier map entry while both views stay in
     * validViews. Neither collection is cleared first, so the caller decides whether they start
     * empty.
     */
    public static void bindShortcuts(Context context, List<AppModulePageItemConfigVo> shortcutModuleVo,
                                     List<View> validViews, Map<String, View> map) {
        // A null list returns at once and leaves validViews and map untouched; an empty list has
        // the same effect by skipping the loop.
        if (shortcutModuleVo == null) {
            return;
        }

        for (AppModulePageItemConfigVo appModulePageItemConfigVo : shortcutModuleVo) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent gives a detached view that takes its layout params from
            // whatever container the caller adds it to. The view is inflated before the code is
            // checked, so an unmatched config still costs one inflation.
            View view = inflater.inflate(R.layout.shortcut_item, null);

            // 获取属性
            String icon = null;
            // requestParam and tabShowControl start as "" and icon as null, so a config without
            // those attributes passes "" to the listeners and leaves loadIcon showing only the
            // default drawable. An attribute that is present but has a null value replaces the
            // default with null.
            String requestParam = "";
            String tabShowControl = "";

            List<AppAttributeConfigVo> appAttributeConfigVoList = appModulePageItemConfigVo.getAttributes();
            // The same value is also put into mTvItem below; it is held here because several
            // listeners take it as an argument.
            String title = appModulePageItemConfigVo.getItemName(); // 菜单项名称
            if (appAttributeConfigVoList != null) {
                // When an attribute code repeats, the last one wins; for example, two
                // STUDY_COURSE_PAGE_SHOTCUT_ICON entries leave icon holding the second value.
                // Codes not named in the switch change nothing.
                for (AppAttributeConfigVo appAttributeConfigVo : appAttributeConfigVoList) {
                    // A switch on a String throws NullPointerException when getAttrCode returns
                    // null, so every attribute in the list must carry a code.
                    switch (appAttributeConfigVo.getAttrCode()) {
                        case "STUDY_COURSE_PAGE_SHOTCUT_ICON":
                            icon = appAttributeConfigVo.getAttrValue();
                            break;
                        case "REQUEST_PARAM":
                            requestParam = appAttributeConfigVo.getAttrValue();
                            break;
                        case "TAB_SHOW_CONTROL":
                            tabShowControl = appAttributeConfigVo.getAttrValue();
                            break;
                    }
                }
            }

            // These casts assume shortcut_item contains views with these ids and types; a missing
            // id returns null, and the first call on that view throws.
            TextView mTvItem = (TextView) view.findViewById(R.id.mTvItem);
            ImageView mIvItem = (ImageView) view.findViewById(R.id.mIvItem);
            ColorView mViewRedPoint = (ColorView) view.findViewById(R.id.mViewRedPoint);

            // Set before the branch chain so every matched tile shows the item name; only the
            // SHORTCUT_DEFINE_BY_LOCAL branch overwrites it later.
            mTvItem.setText(appModulePageItemConfigVo.getItemName());
            // Every branch follows the same steps: load the icon with a per-code default drawable,
            // attach a listener chosen by code, store the red-point view in map under the same
            // code string, and append the view to validViews. Keep the map key identical to the
            // compared code, since callers look badges up by item code.
            if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_LM")) {                   // 栏目
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_column);
                // Series, theme and course type listeners get REQUEST_PARAM, and the
                // course rank listener gets TAB_SHOW_CONTROL. The argument order differs
                // by listener: course type takes title before the value.
                view.setOnClickListener(new SeriesShortcutListener(context, requestParam, title));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_LM", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_ZT")) {                    // 主题
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_theme);
                view.setOnClickListener(new ThemeShortcutListener(context, requestParam, title));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZT", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_KCXS")) {              // 课程形式
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_course_form);
                view.setOnClickListener(new CourseTypeShortcutListener(context, title, requestParam));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_KCXS", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_KCPH")) {              // 课程榜单
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_good_course);
                view.setOnClickListener(new CourseRankShortcutListener(context, tabShowControl, title));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_KCPH", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "MODEL_CONFIG_COMPANY_JOB_PAGE")) {    // 任务列表页
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_mission);
                // This listener and several below also receive mViewRedPoint, the same view stored
                // in map, so the click handler and the map's holder share one badge view.
                view.setOnClickListener(new JobShortcutListener(context, mViewRedPoint));
                // 红点
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(32768L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("MODEL_CONFIG_COMPANY_JOB_PAGE", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "MODEL_CONFIG_COMPANY_CLASS_PAGE")) {  // 培训班列表页
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_class);
                view.setOnClickListener(new ClassShortcutListener(context, title, mViewRedPoint));
                // 红点
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(2048L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("MODEL_CONFIG_COMPANY_CLASS_PAGE", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_MINE_PAGE_STUDY_RANK")) {         // 学习排行榜
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_ranking);
                view.setOnClickListener(new StudyRankShortcutListener(context));
                map.put("FUN_MINE_PAGE_STUDY_RANK", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_MINE_PAGE_STUDY_STATISTICS")) {      // 学习统计
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_study_statistics);
                view.setOnClickListener(new StudyStatisticsShortcutListener(context));
                map.put("FUN_MINE_PAGE_STUDY_STATISTICS", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_CP")) {                // 测评
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_appraisal);
                view.setOnClickListener(new EvaluationShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_CP", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_NEW_CP")) {            // 新版测评
                // Reuses the FUN_STUDY_COURSE_PAGE_SHOTCUT_CP default drawable but has its own
                // listener class and its own map key.
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_appraisal);
                view.setOnClickListener(new EvaluationShortcutClick(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_NEW_CP", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_TAG")) {               // 标签
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_label);
                view.setOnClickListener(new CourseTagShortcutClick(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_TAG", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_COMMUNITY")) {         // 圈子
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_circle);
                view.setOnClickListener(new CommunityShortcutClick(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_COMMUNITY", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GAME")) { // 游戏
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_game);
                view.setOnClickListener(new GameShortcutClick(context, title));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_GAME", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "MODEL_CONFIG_COMPANY_MESSAGE_PAGE")) { // 资讯
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_information);
                view.setOnClickListener(new InformationShortcutClick(context));
                map.put("MODEL_CONFIG_COMPANY_MESSAGE_PAGE", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GKK")) {   // 公开课
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_public_course);
                view.setOnClickListener(new PublicClassShortcutClick(context, title));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_GKK", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_MSB")) {   // 名师榜
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_teacher);
                view.setOnClickListener(new TeacherShortcutClick(context, title));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_MSB", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD")) {      // 在线活动
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_activity);
                view.setOnClickListener(new ActivitiesShortcutClick(context, mViewRedPoint));
                // The badge is made visible only when getRedPointItems returns a non-empty
                // collection for the given key, and is hidden otherwise. Branches without such a
                // line leave the badge at the visibility the layout gives it.
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(2L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_ZXHD", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_CELEBRITY")) { // 名人堂
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_library);
                view.setOnClickListener(new LanromexShortcutClick(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_CELEBRITY", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE")) {  // 直播
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_live);
                view.setOnClickListener(new LiveShortcutClick(context, mViewRedPoint));
                // Shares its default drawable with the FUN_STUDY_COURSE_PAGE_SHOTCUT_GENSEE_LIVE
                // branch below, but only this branch sets the badge, using key 4L.
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(4L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_COIN")) {      // 金币
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_gold);
                view.setOnClickListener(new CoinShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_COIN", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_EXAM")) {      // 考试
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_examination);
                view.setOnClickListener(new ExamShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_EXAM", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_PRACTICE")) {  // 练习
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_practice);
                view.setOnClickListener(new PracticeShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_PRACTICE", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_SURVEY")) {    // 调查
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_investigation);
                view.setOnClickListener(new SurveyShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_SURVEY", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_WORK")) { // 工作台
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_workbench);
                view.setOnClickListener(new WorkShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_WORK", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GALLERY")) {   // 图集
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_photograph);
                view.setOnClickListener(new GalleryShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_GALLERY", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1")) { // 微秀
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_weshow);
                view.setOnClickListener(new TaskClassifyOneShortcutListener(context, mViewRedPoint));
                // This branch, FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2 and
                // MODEL_CONFIG_COMPANY_JOB_PAGE all query getRedPointItems with the same key
                // 32768L, so their badges show or hide together when bound.
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(32768L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_1", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2")) {
                // Falls back to the same mission drawable as MODEL_CONFIG_COMPANY_JOB_PAGE.
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_mission);
                view.setOnClickListener(new TaskClassifyTwoShortcutListener(context, mViewRedPoint));
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(
                        32768L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_TASK_CLASSIFY_2", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_GENSEE_LIVE")) {
                // Sets no badge visibility, unlike FUN_STUDY_COURSE_PAGE_SHOTCUT_LIVE, with which
                // it shares a default drawable.
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_live);

                long mLiveId = appModulePageItemConfigVo.getItemInstId();
                // REQUEST_PARAM, the instance id and the title all go to this listener. requestParam is
                // "" when the attribute is absent.
                view.setOnClickListener(new GenseeLiveShortcutListener(context, requestParam, mLiveId, title));

                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_GENSEE_LIVE", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_LEARNING_POWER")) {    // 学习力
                loadIcon(mIvItem, icon, R.drawable.v4_pic_home_icon_study);
                view.setOnClickListener(new LearningPowerShortcutListener(context));
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_LEARNING_POWER", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "FUN_STUDY_COURSE_PAGE_SHOTCUT_PK")) {    // PK
                // The only default drawable taken from the v4_pic_answer set instead of
                // v4_pic_home; its badge uses key 16L.
                loadIcon(mIvItem, icon, R.drawable.v4_pic_answer_icon_quizzes_entrance);
                view.setOnClickListener(new PkShortcutListener(context, mViewRedPoint));
                mViewRedPoint.setVisibility(RedPointManager.getRedPointItems(16L).size() > 0 ? View.VISIBLE : View.GONE);
                map.put("FUN_STUDY_COURSE_PAGE_SHOTCUT_PK", mViewRedPoint);
                validViews.add(view);
            } else if (CommonUtils.equalsNullSafe(appModulePageItemConfigVo.getItemCode(),
                    "SHORTCUT_DEFINE_BY_LOCAL")) { // 本地定义的快捷方式，图标和名称取自本地配置
                // Icon and title come from ModulePrefs under these keys, not from the config's
                // attributes or name, and each is "" when unset; the icon attribute read in the
                // loop above is ignored for this tile.
                String mStrIcon = ModulePrefs.getString4("V4M108", "");
                String mStrTitle = ModulePrefs.getString4("V4M109", "");
                // An empty title falls back to the string resource so the tile never shows blank
                // text; an empty icon string makes loadIcon keep the default drawable.
                if (TextUtils.isEmpty(mStrTitle)) {
                    mStrTitle = context.getString(R.string.shortcut_utils_003);
                }
                // Replaces the item name that was set before the branch chain.
                mTvItem.setText(mStrTitle);
                loadIcon(mIvItem, mStrIcon, R.drawable.v4_pic_home_icon_open);
                // This listener receives only the context, and the badge is set from
                // hasShortcutRedPoint instead of a keyed getRedPointItems count.
                view.setOnClickListener(new ShortcutActivityListener(context));
                // 显示红点
                mViewRedPoint.setVisibility(RedPointManager.hasShortcutRedPoint() ? View.VISIBLE : View.GONE);
                map.put("SHORTCUT_DEFINE_BY_LOCAL", mViewRedPoint);
                validViews.add(view);
            }
        }
    }

    // Shows the default icon, then loads the configured icon url over it
    public static void loadIcon(ImageView imageView, String iconUrl, int defaultRes) {
        // Setting the default first means the tile has an image right away, and keeps it when the
        // url is null or empty and no load starts.
        imageView.setImageResource(defaultRes);
        if (!CommonUtils.isNullOrEmptyText(iconUrl)) {
            ImageLoader.loadImageSkipCache(imageView, iconUrl, defaultRes, defaultRes);
        }
    }

    // Values up to 5 stay; 6 -> 3, 7 and 8 -> 4, anything larger -> 5
    public static int normalizeSpan(int span) {
        // Only values above 5 change; 5, 0 and negative values are returned as given.
        if (span > 5) {
            if (span == 6) {
                // 6 becomes 3.
                span = 3;
            } else if (span != 7 && span != 8) {
                // Reached for 9 and above; for example, 12 becomes 5, so no result is ever above
                // 5.
                span = 5;
            } else {
                // Only 7 or 8 reach here; for example, 8 becomes 4.
                span = 4;
            }
        }
        return span;
    }


}
